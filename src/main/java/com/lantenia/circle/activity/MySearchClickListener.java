/*
 * Runs a search on the self-publish list. The edit text becomes extraText, which the task sends to
 * the service, and markRefresh receives 1. pageNum 1 makes the task show its progress dialog. Any
 * earlier task is cancelled before a first-page load starts.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class MySearchClickListener implements View.OnClickListener
{
	private ThemeMyActivity activity;
	
	MySearchClickListener(ThemeMyActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onClick(View v)
    {
    	activity.extraText = activity.searchEdit.getText().toString();
        ThemeMyActivity.markRefresh(activity, 1);
        activity.pageNum = 1;
        
        if (activity.loadTask != null)
        {
            activity.loadTask.cancel(true);
        }
        
        activity.loadTask = new ThemeListBySelfPublishTask(activity);
        activity.loadTask.execute(new Integer[]{0});
    }
}
