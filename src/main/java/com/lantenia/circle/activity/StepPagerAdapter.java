/*
 * Pages a wizard's steps from WizardActivity's pageList, with one review page after them, and can
 * cap how many pages are counted. Only the fragment last made primary keeps its place when the
 * data changes; every other page is rebuilt.
 */
package com.lantenia.circle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tech.freak.wizardpager.ui.ReviewFragment;

public final class StepPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Starts at 0, so until setLimit is called getCount returns 1.
	 */
	private int limit;
	private WizardActivity model;
	private Fragment primaryFragment;
	
	public StepPagerAdapter(WizardActivity model, FragmentManager fm) {
		super(fm);
		this.model =model;
	}
	
	public int getLimit() {
		return limit;
	}
	
	public void setLimit(int limit) {
		this.limit =limit;
		if (this.limit < 0) {
			this.limit =Integer.MAX_VALUE;
		}
	}
	
	@Override
    public int getCount() {
		// one extra page after the steps for the review page
		return Math.min(limit + 1, (model.pageList == null ? 1 : model.pageList.size() + 1));
	}
	
	@Override
    public Fragment getItem(int position) {
		// Any position at or past the number of steps gets a new ReviewFragment.
		if (position >= model.pageList.size()) {
			return new ReviewFragment();
		}
		return model.pageList.get(position).createFragment();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager to drop and recreate that page on notifyDataSetChanged.
		return (object == primaryFragment ? POSITION_UNCHANGED : POSITION_NONE);
	}
	
	@Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Stored so that getItemPosition can keep this fragment in place.
		primaryFragment =(Fragment) object;
	}
}
