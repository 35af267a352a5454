/*
 * Updates the image counter text when a page is selected. The scroll callbacks do nothing.
 */
package com.lantenia.circle.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.lantenia.circle.R;

final class ImagePageChangeListener implements OnPageChangeListener {
	private ImagePagerActivity activity;

	ImagePageChangeListener(ImagePagerActivity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The position is zero-based, so selecting the third of five pages formats the indicator
		// with 3 and 5.
		CharSequence text = this.activity.getString(
				R.string.viewpager_indicator, arg0 + 1, this.activity.pager.getAdapter().getCount());
		this.activity.indicator.setText(text);
	}

}
