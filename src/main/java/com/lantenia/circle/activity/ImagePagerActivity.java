package com.lantenia.circle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lantenia.circle.R;

/**
 * Image viewer: pages through the images of the extra image_urls, starting at image_index, with a
 * "current/total" indicator.
 */
public class ImagePagerActivity extends FragmentActivity {
	ViewPager pager;
	TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		String[] urls = getIntent().getStringArrayExtra("image_urls");
		int index = getIntent().getIntExtra("image_index", 0);
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager(), urls));
		ImagePageChangeListener listener = new ImagePageChangeListener(this);
		pager.setOnPageChangeListener(listener);
		pager.setCurrentItem(index);
		listener.onPageSelected(pager.getCurrentItem());
	}
}
