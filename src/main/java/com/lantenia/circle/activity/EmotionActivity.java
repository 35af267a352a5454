/*
 * Shows two emotion pages in a ViewPager, with a matching pair of tab headers and a search button
 * in the title bar. A tab tap calls selectTab, which first restyles the headers through
 * updateTabColors and then moves the pager. EmotionPageChangeListener is registered for swipes and
 * receives this activity. The fragments list fixes the page order: index 0 is HandpickFragment and
 * index 1 is CircleHomeFragment.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.fragment.CircleHomeFragment;
import com.lantenia.circle.fragment.HandpickFragment;

import java.util.ArrayList;
import java.util.List;

public class EmotionActivity extends FragmentActivity implements OnClickListener {
	
	private RelativeLayout handpickLayout;
	private RelativeLayout moreLayout;
	private TextView handpickText;
	private TextView moreText;
	private View handpickLine;
	private View moreLine;
	
	
	ViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Page order in the pager; indices 0 and 1 match the tab indices used by selectTab and
	 * updateTabColors.
	 */
	List<Fragment> fragments;
	
	private ImageButton backButton;
	private ImageButton searchButton;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emotion);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("表情");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		
		searchButton = (ImageButton) findViewById(R.id.ib_top_image);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setImageResource(R.drawable.icon_top_search);
		searchButton.setOnClickListener(this);

		handpickText = (TextView) findViewById(R.id.tv_handpick);
		handpickLayout = (RelativeLayout) findViewById(R.id.rl_handpick);
		handpickLayout.setOnClickListener(this);
		handpickLine = (View) findViewById(R.id.line_handpick);
		moreText = (TextView) findViewById(R.id.tv_moreemotion);
		moreLayout = (RelativeLayout) findViewById(R.id.rl_moreemotion);
		moreLayout.setOnClickListener(this);
		moreLine = (View) findViewById(R.id.line_moreemotion);

		fragments = new ArrayList<Fragment>();
		HandpickFragment myCircleFragment = new HandpickFragment();
		CircleHomeFragment nearByFragment = new CircleHomeFragment();
		fragments.add(myCircleFragment);
		fragments.add(nearByFragment);

		// The adapter and the page listener both receive this activity; viewPager, fragments and
		// updateTabColors have package access, so classes in this package can reach them.
		pagerAdapter = new EmotionPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new EmotionPageChangeListener(this));
		// Selecting tab 0 at start highlights the first header before any swipe happens.
		selectTab(0);
	}

	/**
	 * Resets both headers to the inactive colour with their underlines hidden, then highlights
	 * only the requested one; an index other than 0 or 1 leaves both inactive.
	 */
	final void updateTabColors(int index){
		handpickText.setTextColor(0xff999999);
		moreText.setTextColor(0xff999999);
		handpickLine.setVisibility(View.GONE);
		moreLine.setVisibility(View.GONE);
		switch(index){
		case 0:
			handpickText.setTextColor(0xff69C1EA);
			handpickLine.setVisibility(View.VISIBLE);
			break;
		case 1:
			moreText.setTextColor(0xff69C1EA);
			moreLine.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private void selectTab(int index){
		updateTabColors(index);
		// The headers are updated before setCurrentItem, so they are already correct when the
		// pager switches page.
		viewPager.setCurrentItem(index);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ib_top_image:
			// The title-bar image button opens emotion search.
			Intent intent = new Intent();
			intent.setClass(EmotionActivity.this, EmotionSearchActivity.class);
			this.startActivity(intent);
			break;
		case R.id.rl_handpick:
			selectTab(0);
			break;
		case R.id.rl_moreemotion:
			selectTab(1);
			break;
		}
	}
}
