// Stand-in: the badge view under another name (same behaviour as BadgeView).
package com.badge.view;

import android.content.Context;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

public class ActivityStateHelper extends BadgeView {
    public ActivityStateHelper(Context context, View target) {
        super(context, target);
    }
}
