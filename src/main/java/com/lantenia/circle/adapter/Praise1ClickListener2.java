/*
 * Handles a tap on a theme's first praise button by starting a PraiseTask with praise type 1 and
 * the row's position.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleThemeBean;

final  class Praise1ClickListener2 implements View.OnClickListener {
    private final CircleThemeBean bean;
    private final int position;
    private ThemeAdapter adapter;

    Praise1ClickListener2(ThemeAdapter adapter, CircleThemeBean theme, int position) {
        this.adapter=adapter;
        this.bean = theme;
        this.position=position;
    }

    public final void onClick(View view) {
        // If the theme already carries type 1, the tap does nothing and no request is sent.
        if (bean.getPraiseType() != 1) {
            new PraiseTask(adapter).execute(new Integer[]{1,position});
        }
    }
}
