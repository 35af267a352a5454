/*
 * Serves EmotionActivity's fragments list to a view pager: the count and items come straight from
 * that list, so it must be filled before the pager asks for pages.
 */
package com.lantenia.circle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class EmotionPagerAdapter extends FragmentPagerAdapter {
	private EmotionActivity activity;

	EmotionPagerAdapter(EmotionActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
        return activity.fragments.size();
    }
	
    @Override
    public Fragment getItem(int position) {
        // The cast is needed because the list is untyped.
        return (Fragment) activity.fragments.get(position);
    }
}
