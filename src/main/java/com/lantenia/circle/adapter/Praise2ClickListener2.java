/*
 * Handles a tap on a theme's second praise button by starting a PraiseTask with praise type 2 and
 * the row's position.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleThemeBean;

final class Praise2ClickListener2 implements View.OnClickListener {
    private final CircleThemeBean bean;
    private ThemeAdapter adapter;
    private final int position;

    Praise2ClickListener2(ThemeAdapter adapter, CircleThemeBean theme,int position) {
        this.adapter=adapter;
        this.bean = theme;
        this.position=position;
    }

    public final void onClick(View view) {
        // If the theme already carries type 2, the tap does nothing and no request is sent.
        if (bean.getPraiseType() != 2) {
            new PraiseTask(adapter).execute(new Integer[]{2,position});
        }

    }

}
