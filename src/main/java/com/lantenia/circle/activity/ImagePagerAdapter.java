/*
 * Serves one image fragment per URL, built through ImageFragmentFactory from the URL at that
 * position. A null array gives zero pages. The state adapter lets off-screen fragments be
 * destroyed while their saved state is kept.
 */
package com.lantenia.circle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lantenia.circle.fragment.ImageFragmentFactory;

final class ImagePagerAdapter extends FragmentStatePagerAdapter {
	private String[] imageUrls;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm,
			String[] imageUrls) {
		super(fm);
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public Fragment getItem(int position) {
		return ImageFragmentFactory.newInstance(imageUrls[position]);
	}

}
