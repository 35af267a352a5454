/*
 * Shows the user's coupons in three swipeable pages with a tab header above them. The fragments
 * list holds Available, Unused and Expired fragments at indexes 0 to 2 and reaches
 * CouponSelfPagerAdapter through the activity. Tapping a tab calls selectTab, which repaints the
 * header and moves the pager, while CouponPageChangeListener is attached for swipes. The top
 * message view opens CouponCenterActivity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.fragment.AvailableCouponFragment;
import com.lantenia.circle.fragment.ExpiredCouponFragment;
import com.lantenia.circle.fragment.UnusedCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the support FragmentActivity, which supplies getSupportFragmentManager for the pager
 * adapter.
 */
public class CouponSelfListActivity extends FragmentActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView, msgView, unuseTab, outdateTab, usedTab;
	private RelativeLayout unuseLayout, outdateLayout, usedLayout;
	private View unuseLine, outdateLine, usedLine;

	ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Package-visible so the pager adapter, which receives this activity, can read it; the order
	 * here fixes which page each tab index shows.
	 */
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);

		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("我的优惠券");

		msgView = (TextView) findViewById(R.id.tv_top_msg);
		msgView.setText("领券中心");
		msgView.setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		unuseLayout = (RelativeLayout) findViewById(R.id.rl_unuse_coupon);
		unuseLayout.setOnClickListener(this);

		outdateLayout = (RelativeLayout) findViewById(R.id.rl_outdata_coupon);
		outdateLayout.setOnClickListener(this);

		usedLayout = (RelativeLayout) findViewById(R.id.rl_used_coupon);
		usedLayout.setOnClickListener(this);

		unuseLine = findViewById(R.id.line_unuse_coupon);
		usedLine = findViewById(R.id.line_used_coupon);
		outdateLine = findViewById(R.id.line_outdata_coupon);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		unuseTab = (TextView) findViewById(R.id.tv_unuse_coupon);
		outdateTab = (TextView) findViewById(R.id.tv_outdata_coupon);
		usedTab = (TextView) findViewById(R.id.tv_used_coupon);

		fragments = new ArrayList<Fragment>();

		AvailableCouponFragment availableCouponFragment = new AvailableCouponFragment();
		UnusedCouponFragment usedCouponFragment = new UnusedCouponFragment();
		ExpiredCouponFragment expiredCouponFragment = new ExpiredCouponFragment();

		fragments.add(availableCouponFragment);
		fragments.add(usedCouponFragment);
		fragments.add(expiredCouponFragment);

		this.pagerAdapter = new CouponSelfPagerAdapter(this,
				getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));

		// Starts on page 0 with its tab highlighted.
		selectTab(0);

	}

	/**
	 * Highlights the tab first, then moves the pager; both use the same index, so tab and page
	 * stay in step.
	 */
	private void selectTab(int position) {
		highlightTab(position);
		viewPager.setCurrentItem(position);
	}

	/**
	 * Repaints only the header and leaves the pager where it is, so it can be called for a page
	 * the pager already shows.
	 */
	final void highlightTab(int position) {

		int colorGray = Color.rgb(67, 67, 67);
		int colorBlue = Color.parseColor("#69c1ea");

		// Resets all three tabs to gray with their underlines hidden, then colors one blue; an
		// index outside 0 to 2 leaves every tab gray.
		unuseTab.setTextColor(colorGray);
		outdateTab.setTextColor(colorGray);
		usedTab.setTextColor(colorGray);

		unuseLine.setVisibility(View.GONE);
		usedLine.setVisibility(View.GONE);
		outdateLine.setVisibility(View.GONE);
		switch (position) {
		case 0:
			unuseTab.setTextColor(colorBlue);
			unuseLine.setVisibility(View.VISIBLE);
			break;
		// Index 1 is the used tab, whose page holds the UnusedCouponFragment.
		case 1:
			usedTab.setTextColor(colorBlue);
			usedLine.setVisibility(View.VISIBLE);
			break;
		case 2:
			outdateTab.setTextColor(colorBlue);
			outdateLine.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ib_top_back:
			finish();
			break;
		case R.id.rl_unuse_coupon:
			selectTab(0);
			break;
		case R.id.rl_used_coupon:
			selectTab(1);
			break;
		case R.id.rl_outdata_coupon:
			selectTab(2);
			break;
		case R.id.tv_top_msg:

			// Opens the coupon center on top of this screen, which stays on the back stack.
			Intent in = new Intent().setClass(CouponSelfListActivity.this,
					CouponCenterActivity.class);
			startActivity(in);
			break;
		default:
			break;
		}
	}

}
