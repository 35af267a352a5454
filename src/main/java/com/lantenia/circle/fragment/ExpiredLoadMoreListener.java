package com.lantenia.circle.fragment;

import android.os.AsyncTask;

/**
 * Pull上拉监听，加载下一页数据
 * 
 */
final class ExpiredLoadMoreListener implements
		com.handmark.pulltorefresh.library.i {

	private ExpiredCouponFragment fragment;

	ExpiredLoadMoreListener(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		if (fragment.pageCount > fragment.pageIndex) {
			if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			fragment.loadTask = new ExpiredCouponTask(fragment);
			fragment.loadTask.execute(1);
		}
	}

}
