package com.lantenia.circle.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.k;

final class RefreshListener implements k<ListView>
{
	private ThemeListByFriendFavorActivity activity;
	
	RefreshListener(ThemeListByFriendFavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(e<ListView> refreshView)
    {
		activity.pageNum = 0;
        
        if (activity.loadTask != null)
        {
            activity.loadTask.cancel(true);
        }
        
        activity.loadTask = new ThemeListByFriendFavorTask(activity);
        activity.loadTask.execute(new Integer[]{0});
    }

}
