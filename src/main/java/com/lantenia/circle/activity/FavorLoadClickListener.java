/*
 * Click handler that starts a first-page load of the friend-favor theme list. A new task replaces
 * the activity's loadTask and runs in mode 0.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class FavorLoadClickListener implements View.OnClickListener
{
	private ThemeListByFriendFavorActivity activity;
	
	FavorLoadClickListener(ThemeListByFriendFavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
		activity.loadTask = new ThemeListByFriendFavorTask(activity);
        activity.loadTask.execute(new Integer[]{0});
    }
}
