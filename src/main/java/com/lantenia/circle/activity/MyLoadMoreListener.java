package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.i;

final class MyLoadMoreListener implements i
{
	private ThemeMyActivity activity;
	
	MyLoadMoreListener(ThemeMyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void a()
    {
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
