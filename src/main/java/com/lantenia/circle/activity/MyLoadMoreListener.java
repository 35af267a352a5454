/*
 * When the last row becomes visible, loads the next self-publish page while pageCount exceeds
 * pageIndex. A still-running load task makes it return without starting another.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MyLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
	private ThemeMyActivity activity;
	
	MyLoadMoreListener(ThemeMyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onLastItemVisible()
    {
		// pageNum 0 makes the next task's onPreExecute skip the progress dialog. It is set before
		// the page check, so it changes even when no load starts.
		activity.pageNum = 0;
        
        if (activity.pageCount > activity.pageIndex)
        {
            if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
            {
            	return;
            }
            
            activity.loadTask = new ThemeListBySelfPublishTask(activity);
            activity.loadTask.execute(new Integer[]{1});
        }
    }
}
