/*
 * Opens ThemeDetailActivity for a tapped entry in the theme list, passing the theme's id as the
 * "themeId" extra.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleThemeBean;

final class ThemeListItemClickListener implements AdapterView.OnItemClickListener {
    private ThemeListActivity activity;

    ThemeListItemClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while themeList is empty.
        if (!this.activity.themeList.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(this.activity, ThemeDetailActivity.class);
            Bundle bundle = new Bundle();
            // The list position is one ahead of the themeList index, so position 1 opens
            // themeList[0] and position 2 opens themeList[1].
            bundle.putInt("themeId", ((CircleThemeBean) this.activity.themeList.get(position - 1)).getThemeId());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
