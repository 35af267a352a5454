/*
 * Presents coupons as pager tabs under a tab strip, plus a pop-up grid of all categories that a
 * button beside the strip opens and closes. onCreate wires the views, builds the pager adapter and
 * a grid adapter over the titles list, then starts CouponCategoryTask to load the categories. The
 * error button starts the same task again. Opening the pop-up hides the tab strip and shows the
 * all-categories label. Closing it, by the button or by the pop-up's own dismissal, runs
 * dismissCategoryPopup, which undoes those changes. A non-null categoryPopup marks the pop-up as
 * open.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CouponCategoryAdapter;
import com.lantenia.circle.widget.NoScrollGridView;
import com.lantenia.circle.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends FragmentActivity implements
		View.OnClickListener {

	private TextView titleView; // 大标题
	private TextView messageView;
	private ImageButton backButton; // 返回
	ViewPager viewPager;
	FragmentPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	LinearLayout errorLayout, categoryLayout;
	private Button errorButton; // 重新加载
	ImageView showCatButton; // 显示所有分组
	TextView allCatView;
	/**
	 * fragments and titles are package-private, so other classes in this package that hold the
	 * activity can reach them.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>(); // 优惠券Tab
	List<String> titles = new ArrayList<String>(); // 优惠券分类

	/**
	 * Non-null only while the pop-up is open. onClick uses this to decide between opening and
	 * closing.
	 */
	private PopupWindow categoryPopup; // 分类列表
	private NoScrollGridView gridView; // 分类GridView
	private CouponCategoryAdapter gridAdapter; // GridView适配器

	// 消除分组列表
	final void dismissCategoryPopup() {
		allCatView.setVisibility(View.GONE);
		tabStrip.setVisibility(View.VISIBLE);
		if (categoryPopup != null) {
			categoryPopup.dismiss();
			categoryPopup = null;
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 1f;
			getWindow().setAttributes(lp);
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_top_back: // 返回
			finish();
			break;
		case R.id.buttonError: // 刷新分类
			// Retries loading the categories after an error.
			new CouponCategoryTask(this, (byte) 0).execute();
			break;
		case R.id.iv_show_cat: // 显示优惠券分类

			// A second tap on the button closes the open pop-up.
			if (categoryPopup != null) {
				dismissCategoryPopup();
			} else { // 分类列表未显示时
				allCatView.setVisibility(View.VISIBLE);
				tabStrip.setVisibility(View.GONE);
				View layout = getLayoutInflater().inflate(
						R.layout.coupon_get_pop, null, false);
				// Full screen and focusable, so the pop-up receives key and touch events while it
				// is open.
				categoryPopup = new PopupWindow(layout,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, true);
				categoryPopup.setAnimationStyle(R.style.cricleBottomAnimation);
				// Dismissals that do not start in dismissCategoryPopup also run the reset, so the
				// tab strip and label are restored either way.
				categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						dismissCategoryPopup();
					}
				});
				// 监听事件
				layout.setOnTouchListener(new CouponTouchListener(this));
				layout.setOnKeyListener(new CouponKeyListener(this));
				// 设置分类
				gridView = (NoScrollGridView) layout
						.findViewById(R.id.gridView);
				// Marks the current page's category before the grid is bound, so the grid opens on
				// the tab being viewed. notifyDataSetChanged redraws it with that index.
				gridAdapter.selectedIndex = viewPager.getCurrentItem();
				gridView.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetChanged();
				// 点击事件
				gridView.setOnItemClickListener(new CouponTabClickListener(this));
				// Anchored below the button that was tapped. Each opening inflates a new layout,
				// but the same grid adapter is reused.
				categoryPopup.showAsDropDown(v);
			}
			break;

		}

	}

	// ----------------------------------------------初始化----------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_center);

		// 标题设置
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("领取优惠券");
		messageView = (TextView) findViewById(R.id.tv_top_msg);
		messageView.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		showCatButton = (ImageView) findViewById(R.id.iv_show_cat);
		showCatButton.setOnClickListener(this);

		// Viewpage页面设置
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		allCatView = (TextView) findViewById(R.id.tv_allcat);
		categoryLayout = (LinearLayout) findViewById(R.id.ll_top_cat);
		// 错误提示
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		// The error area starts hidden.
		errorLayout.setVisibility(View.GONE);
		errorButton = (Button) findViewById(R.id.buttonError);
		errorButton.setOnClickListener(this);

		// 初始化page
		pagerAdapter = new CouponPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// 初始化GridView适配器
		gridAdapter = new CouponCategoryAdapter(this, titles);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setIndicatorColor(0xff69c1ea);
		tabStrip.setTextColor(0xff69c1ea);
		tabStrip.setIndicatorHeight(3);
		tabStrip.setUnderlineColor(0x00000000);

		// 获取优惠券分类
		new CouponCategoryTask(this, (byte) 0).execute();

	}

}
