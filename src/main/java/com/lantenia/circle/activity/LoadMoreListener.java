/*
 * Loads the next page when the list's last item comes into view.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{
	private ChatGroupListActivity activity;
	LoadMoreListener(ChatGroupListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onLastItemVisible() {
		// 上拉加载更多
				if (activity.pageCount>activity.page) {
					// Runs only while pages remain: page 2 of 3 loads page 3, while page 3 of 3
					// just stops the refresh indicator.
					activity.loadTask = new ChatGroupListLoadTask(activity);
					activity.loadTask.execute(1);
				} else {
					activity.listView.onRefreshComplete();
				}
	}
}
