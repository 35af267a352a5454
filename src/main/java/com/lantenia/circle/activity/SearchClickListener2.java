/*
 * Runs a search on the friend-favor list. The edit text becomes extraText for the service call,
 * and markRefresh receives 1. pageNum 1 makes the task show its progress dialog. Any earlier task
 * is cancelled before a first-page load starts.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener
{
	private ThemeListByFriendFavorActivity activity;
	
	SearchClickListener2(ThemeListByFriendFavorActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onClick(View v)
    {
    	activity.extraText = activity.searchEdit.getText().toString();
        ThemeListByFriendFavorActivity.markRefresh(activity, 1);
        activity.pageNum = 1;
        
        if (activity.loadTask != null)
        {
            activity.loadTask.cancel(true);
        }
        
        activity.loadTask = new ThemeListByFriendFavorTask(activity);
        activity.loadTask.execute(new Integer[]{0});
    }
}
