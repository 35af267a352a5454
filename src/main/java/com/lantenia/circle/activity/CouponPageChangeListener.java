/*
 * Keeps CouponSelfListActivity's tabs in step with its ViewPager. Each page selection highlights
 * the tab for the pager's current item, and the scroll callbacks do nothing.
 */
package com.lantenia.circle.activity;

import android.support.v4.view.ViewPager;

final class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
	private CouponSelfListActivity activity;
	CouponPageChangeListener(CouponSelfListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(int position,final float positionOffset,final int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(final int position)
	{
		final int current = activity.viewPager.getCurrentItem();
		activity.highlightTab(current);
	}
}
