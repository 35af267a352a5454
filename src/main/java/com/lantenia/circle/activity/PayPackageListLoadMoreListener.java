/*
 * Runs a mode-1 PayPackageListTask to append the next page when the last row shows, provided
 * pageTotal exceeds currentPage.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 选择套餐页面点击加载更多后的执行动作监听器
 *
 */
final class PayPackageListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	private PayPackageListActivity activity;

	PayPackageListLoadMoreListener(PayPackageListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onLastItemVisible() {
		if(activity.pageTotal > activity.currentPage) {
			PayPackageListTask mPayPackageTask = new PayPackageListTask(activity);
	        mPayPackageTask.execute(new Integer[] {1});
		}
    }
}
