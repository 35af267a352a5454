/*
 * Handles a pull-to-refresh on the self-publish list. It zeroes pageNum so the new task shows no
 * progress dialog, asks any earlier load task to cancel, and starts a mode-0 task that reloads
 * from page one.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


final class MyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	private ThemeMyActivity activity;
	
	MyRefreshListener(ThemeMyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
		activity.pageNum = 0;
        
        if (activity.loadTask != null)
        {
            activity.loadTask.cancel(true);
        }
        
        activity.loadTask = new ThemeListBySelfPublishTask(activity);
        activity.loadTask.execute(new Integer[]{0});
    }

}
