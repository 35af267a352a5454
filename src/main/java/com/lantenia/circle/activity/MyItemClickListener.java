/*
 * Opens the theme detail screen for a tapped row of the self-publish list, passing the theme's id
 * as the "themeId" extra. Taps do nothing while the themes list is empty.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleThemeBean;

final class MyItemClickListener implements AdapterView.OnItemClickListener
{
	private ThemeMyActivity activity;
	
	MyItemClickListener(ThemeMyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> a, View v, int i, long id)
    {
		if (activity.themes.isEmpty() == false)
        {
            Intent intent = new Intent();
            intent.setClass(activity, ThemeDetailActivity.class);
            
            Bundle bundle = new Bundle();
            // The row position is shifted down by one, so position 1 opens themes[0].
            bundle.putInt("themeId", ((CircleThemeBean)activity.themes.get(i - 1)).getThemeId());
            intent.putExtras(bundle);
            
            activity.startActivity(intent);
        }
    }
}
