// Stand-in: short name of the badge view (a(int) = setBadgePosition, a() = show, b() = hide).
package com.d.a;

import android.content.Context;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

public class a_2 extends BadgeView {
    public a_2(Context context, View target) {
        super(context, target);
    }

    public void a(int position) {
        setBadgePosition(position);
    }

    public void a() {
        show();
    }

    public void b() {
        hide();
    }
}
