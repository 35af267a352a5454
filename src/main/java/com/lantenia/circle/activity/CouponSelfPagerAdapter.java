/*
 * Feeds a fragment pager from the activity's fragments list, reading that list on every call so
 * the count and items follow its current contents. Each element is cast to Fragment, so the list
 * must hold only fragments.
 */
package com.lantenia.circle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class CouponSelfPagerAdapter extends FragmentPagerAdapter {
	private CouponSelfListActivity activity;

	CouponSelfPagerAdapter(CouponSelfListActivity ctx, FragmentManager fm) {
		super(fm);
		this.activity = ctx;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) activity.fragments.get(position);
	}

}
