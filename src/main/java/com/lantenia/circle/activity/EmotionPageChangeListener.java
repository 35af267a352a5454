/*
 * Recolours EmotionActivity's tabs when the view pager selects a page; the scroll callbacks do
 * nothing.
 */
package com.lantenia.circle.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class EmotionPageChangeListener implements OnPageChangeListener {
	private EmotionActivity activity;
	
	EmotionPageChangeListener(EmotionActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    	// Takes the page from the pager's current item rather than from the position argument.
    	int curPosition =activity.viewPager.getCurrentItem();
    	activity.updateTabColors(curPosition);
    }
}
