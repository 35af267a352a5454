/*
 * Opens ThemeDetailActivity for the tapped row, passing that theme's themeId in a Bundle taken
 * from the activity's themes list.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleThemeBean;

final class ThemeListByFriendItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    private ThemeListByFriendActivity activity;

    ThemeListByFriendItemClickListener(ThemeListByFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // Taps are ignored while themes is empty.
        if (!activity.themes.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(activity, ThemeDetailActivity.class);
            Bundle bundle = new Bundle();
            // Positions are shifted by one, so tapping position 3 reads themes.get(2).
            bundle.putInt("themeId", ((CircleThemeBean) activity.themes.get(position - 1)).getThemeId());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
