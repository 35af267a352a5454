/*
 * Handles a tap on a theme's third praise button by starting a PraiseTask with praise type 3 and
 * the row's position.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleThemeBean;

final class Praise3ClickListener implements View.OnClickListener {
    private ThemeAdapter adapter;
    private final CircleThemeBean bean;
    private final int position;

    Praise3ClickListener(ThemeAdapter adapter,CircleThemeBean theme,int position) {
    	this.adapter=adapter;
        this.bean = theme;
        this.position=position;
    }

    public final void onClick(View view) {
        // If the theme already carries type 3, the tap does nothing and no request is sent.
        if (bean.getPraiseType() != 3) {
            new PraiseTask(adapter).execute(new Integer[]{3,position});
        }

    }

}
