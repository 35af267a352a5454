/*
 * When the last list row becomes visible, loads the next friend-favor page, but only while
 * pageCount exceeds pageIndex. No new task starts while the previous load task is still running.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LoadMoreListener2 implements PullToRefreshBase.OnLastItemVisibleListener
{
	private ThemeListByFriendFavorActivity activity;
	
	LoadMoreListener2(ThemeListByFriendFavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onLastItemVisible()
    {        
        if (activity.pageCount > activity.pageIndex)
        {
            if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
            {
            	return;
            }
            
            activity.loadTask = new ThemeListByFriendFavorTask(activity);
            // Mode 1 makes the task advance pageIndex by one, for example from 2 to 3.
            activity.loadTask.execute(new Integer[]{1});
        }
    }
}
