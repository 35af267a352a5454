/*
 * Builds the circle home screen: it inflates the layout, wires click, item-click and
 * pull-to-refresh listeners that live in separate package classes, and starts two background loads
 * whose results land back in this fragment's package-visible fields. CircleMainPageTask fills
 * interestList for interestGridView. CircleInterestTask pages results into themeList for the theme
 * list and tracks interestPage and totalPages. A broadcast receiver registered here updates the
 * message badge or reloads the first theme page, and onDestroy unregisters it. Every listener and
 * task gets this fragment through its constructor, so these fields are the state they share.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.activity.CircleAllListActivity;
import com.lantenia.circle.activity.CircleListByJoinedActivity;
import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.activity.CouponCenterActivity;
import com.lantenia.circle.adapter.CircleDetailAdapter;
import com.lantenia.circle.adapter.CirclePhotoAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.MyListView;
import com.lantenia.circle.widget.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.readystatesoftware.viewbadger.BadgeView;

public final class CircleHomeFragment2 extends Fragment implements View.OnClickListener {
	
	EditText searchEdit;
	private NoScrollGridView gridView;
	NoScrollGridView interestGridView;
	
	private MessageReceiver refreshReceiver;

	/**
	 * CircleMainPageTask clears and refills this list in place. interestAdapter was built on this
	 * same list, so it only needs notifyDataSetChanged. InterestItemClickListener indexes it by
	 * the clicked position.
	 */
	List<CircleDetailResultBean> interestList = new ArrayList<CircleDetailResultBean>();
	CirclePhotoAdapter interestAdapter;
	MyListView themeListView;
	CircleDetailAdapter themeAdapter;
	private TextView changeText;
	private View rootView;
	CircleMainPageTask mainPageTask;
	CircleInterestTask interestTask;
	/**
	 * Paging state for CircleInterestTask. interestPage is the last requested page: a fresh load
	 * resets it to 1 and load-more advances it by one. pageSize is sent with each request, and
	 * totalPages is copied from each response's page count. RefreshListener compares the two to
	 * decide whether another page exists.
	 */
	int interestPage = 1;
	int pageSize = 10;
	int totalPages;
	/**
	 * Filled by CircleInterestTask. A fresh load may replace this reference with the response
	 * list, which is why that task hands the list to themeAdapter through setCircles each time.
	 */
	List<CircleDetailResultBean> themeList = new ArrayList<CircleDetailResultBean>();
	//搜索
	private ImageView searchButton;
	/**
	 * Set by SearchClickListener2 from the search box and sent as a filter argument with each
	 * CircleInterestTask request.
	 */
	String searchKeyword;
	//标题
	private TextView titleView;
	private ImageButton topBackButton;
	private ImageButton topImageButton;
	PullToRefreshScrollView refreshScrollView;
	/**
	 * Unread message count read from the stored config key msgCount. It drives badgeView both here
	 * and in MessageReceiver.
	 */
	int msgCount;
	BadgeView badgeView;
	
	//加入的圈子
	private RelativeLayout joinCircleLayout;
	//全部圈子
	private RelativeLayout allCircleLayout;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			getActivity().finish();
			break;
			
		case R.id.rl_all_circle:
			Intent intent = new Intent();
			intent.setClass(getActivity(), CircleAllListActivity.class);
			startActivity(intent);
			break;
			
		case R.id.rl_join_circle:
			Intent joinIntent = new Intent();
			joinIntent.setClass(getActivity(), CircleListByJoinedActivity.class);
			startActivity(joinIntent);
			break;
			
		case R.id.rl_get_coupon:
			Intent couponIntent = new Intent();
			couponIntent.setClass(getActivity(), CouponCenterActivity.class);
			startActivity(couponIntent);
			break;
			
		case R.id.tv_change:
			// Reloads the main-page data. The task never reads its argument, so 1 here behaves the
			// same as the 0 used on creation.
			mainPageTask = new CircleMainPageTask(this, (byte) 0);
			mainPageTask.execute(1);
			break;

		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The tasks are started before the views below are looked up. This works because
		// onPostExecute is delivered on the main thread only after this method returns, by which
		// time every view and adapter the tasks touch is assigned.
		rootView = inflater.inflate(R.layout.home_circle_fragment, container, false);
		mainPageTask = new CircleMainPageTask(this, (byte) 0);
		mainPageTask.execute(0);
		interestTask = new CircleInterestTask(this, (byte) 0);
		interestTask.execute(0);
		
		refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollview);
		
		themeListView = (MyListView) rootView.findViewById(R.id.lv_theme);
		themeAdapter = new CircleDetailAdapter(getActivity(), themeList);
		themeListView.setAdapter(themeAdapter);
		
		gridView = (NoScrollGridView) rootView.findViewById(R.id.gridView);
		interestGridView = (NoScrollGridView) rootView.findViewById(R.id.interest_gridView);
		
		searchEdit = (EditText) rootView.findViewById(R.id.et_circle_search);
		searchButton = (ImageView) rootView.findViewById(R.id.iv_circle_search);
		
		allCircleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_all_circle);
		allCircleLayout.setOnClickListener(this);
		
		joinCircleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_join_circle);
		joinCircleLayout.setOnClickListener(this);
		
		RelativeLayout couponLayout = (RelativeLayout) rootView.findViewById(R.id.rl_get_coupon);
		couponLayout.setOnClickListener(this);
		
		changeText = (TextView) rootView.findViewById(R.id.tv_change);
		changeText.setOnClickListener(this);
		
		topImageButton = (ImageButton) rootView.findViewById(R.id.ib_top_image);
		topImageButton.setVisibility(View.VISIBLE);
		topImageButton.setImageResource(R.drawable.main_bottom_tab_category_focus);
		topBackButton = (ImageButton) rootView.findViewById(R.id.ib_top_back);
		titleView = (TextView) rootView.findViewById(R.id.tv_top_title);
		// Both top buttons use listeners owned by the host, so this cast requires the fragment to
		// live in CircleMainActivity; any other host throws ClassCastException here.
		topBackButton.setOnClickListener(((CircleMainActivity) getActivity()).menuListener);
		topImageButton.setOnClickListener(((CircleMainActivity) getActivity()).topImageListener);
		titleView.setText("圈子");
		
		//设置GridView不可点击
		gridView.setClickable(false);
		gridView.setPressed(false);
		gridView.setEnabled(false);
		
		searchButton.setOnClickListener(new SearchClickListener2(this));
		interestAdapter = new CirclePhotoAdapter(interestList, getActivity());
		interestGridView.setAdapter(interestAdapter);
		interestGridView.setOnItemClickListener(new InterestItemClickListener(this));
		
		// Both pull directions start enabled; CircleInterestTask narrows this to pull-from-end
		// after a successful load.
		refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshScrollView.setOnRefreshListener(new RefreshListener(this));
		
		themeListView.setOnItemClickListener(new ThemeItemClickListener2(this));
		
		//初始化badgeview
		msgCount = CircleUtils.getConfigInt(getActivity(), "msgCount", 0);
		badgeView = new BadgeView(getActivity(), topImageButton);
		
		// Badge rule shared with MessageReceiver: zero hides the badge, a count above 99 shows
		// 99+, and anything else shows the number. For example, 7 shows 7 and 150 shows 99+.
		msgCount = CircleUtils.getConfigInt(getActivity(), "msgCount", 0);
		if (msgCount != 0) {
    		badgeView.setBadgePosition(2);
            if (msgCount > 99)
                badgeView.setText("99+");
            else
                badgeView.setText(msgCount + "");
    		badgeView.show();
		} else {
    		badgeView.hide();
		}
		
		try {
	        IntentFilter ift = new IntentFilter();
	        ift.addAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
	        ift.addAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
	        // Registers for the message-count and circle-refresh actions that MessageReceiver
	        // handles. A failure here is only printed, and the fragment then gets no live updates.
	        ift.setPriority(1000);
	        refreshReceiver = new MessageReceiver(this, (byte) 0);
	        getActivity().registerReceiver(refreshReceiver, ift); //注册接收广播信息
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
	    // cancel(true) means the main-page task's onPostExecute is skipped, so it does not touch
	    // this fragment's views after destruction. The receiver registered in onCreateView is
	    // removed to match.
	    if (mainPageTask != null) mainPageTask.cancel(true);
	    getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
	    super.onDetach();
	    // Clear the support library's private child fragment manager via reflection
	    try  {
	    	// The field is looked up on Fragment itself because it is private there. If it does
	    	// not exist or cannot be set, the exception is only printed and detach still
	    	// completes.
	    	Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	    	childFragmentManager.setAccessible(true);
	    	childFragmentManager.set(this, null);
	    }catch (Exception e){
	       e.printStackTrace();
	    }
	}
}
