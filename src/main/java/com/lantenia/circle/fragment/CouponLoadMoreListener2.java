/*
 * When the last coupon row becomes visible, starts a next-page CouponListTask2. It does so only if
 * the fragment's pageCount exceeds its pageIndex and its stored loadTask is not running. The new
 * task is saved as fragment.loadTask, so the next check sees it; for example, pageIndex 3 of
 * pageCount 3 starts nothing.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

	/**
	 * 加载更多
	 * @类 名：CouponLoadMoreListener2.java
	 *
	 */
	 final class CouponLoadMoreListener2 implements
	        PullToRefreshBase.OnLastItemVisibleListener {

		private AvailableCouponFragment fragment;

		CouponLoadMoreListener2(AvailableCouponFragment availableCouponFragment) {
			this.fragment = availableCouponFragment;
		}

		@Override
		public void onLastItemVisible() {
			if (fragment.pageCount > fragment.pageIndex) {
				if (fragment.loadTask!=null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
					return;
				}
	            fragment.loadTask = new CouponListTask2(fragment);
	            fragment.loadTask.execute(1);
	        }
		}
	}
