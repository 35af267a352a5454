package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.activity.CircleUserCircleActivity;
import com.lantenia.circle.activity.CouponSelfListActivity;
import com.lantenia.circle.activity.DynamicActivity;
import com.lantenia.circle.activity.EmotionActivity;
import com.lantenia.circle.activity.PayPackageActivity;
import com.lantenia.circle.activity.SettingActivity;
import com.lantenia.circle.activity.SystemFeedbackActivity;
import com.lantenia.circle.activity.ThemeFavorActivity;
import com.lantenia.circle.activity.ThemeListActivity;
import com.lantenia.circle.activity.ThemeMyActivity;
import com.lantenia.circle.activity.UserPointActivity;

/**
 * The user-centre tab: the user's name, photo, level, points and coins (UserInfoTask fills them,
 * again after ACTION_REFRESH_USERINFOR) and the entries to the user's own screens.
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {
	private static final int[] ENTRY_IDS = { R.id.tv_uc_circles, R.id.tv_uc_themes, R.id.tv_uc_circle_themes, R.id.tv_uc_dynamic,
			R.id.tv_uc_favor, R.id.tv_uc_wealth, R.id.tv_uc_coupons, R.id.tv_uc_packages, R.id.tv_uc_emotion, R.id.tv_uc_setting,
			R.id.tv_uc_feedback };
	private static final Class<?>[] ENTRY_SCREENS = { CircleUserCircleActivity.class, ThemeMyActivity.class,
			ThemeListActivity.class, DynamicActivity.class, ThemeFavorActivity.class, UserPointActivity.class, CouponSelfListActivity.class, PayPackageActivity.class,
			EmotionActivity.class, SettingActivity.class, SystemFeedbackActivity.class };

	View failLayout, infoLayout, loadingLayout, noDataLayout;
	TextView scoreText, coinText, levelText, nameText, gradeText, messageText;
	ImageView iconImage, sexImage;
	ProgressBar gradeProgress;
	int memberState, userScore;
	String cachedUrl, cachedText, pendingText;

	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			load();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_center, container, false);
		failLayout = view.findViewById(R.id.ll_uc_fail);
		infoLayout = view.findViewById(R.id.ll_uc_info);
		loadingLayout = view.findViewById(R.id.ll_uc_loading);
		noDataLayout = view.findViewById(R.id.ll_uc_nodata);
		scoreText = (TextView) view.findViewById(R.id.tv_uc_score);
		coinText = (TextView) view.findViewById(R.id.tv_uc_coin);
		levelText = (TextView) view.findViewById(R.id.tv_uc_level);
		nameText = (TextView) view.findViewById(R.id.tv_uc_name);
		gradeText = (TextView) view.findViewById(R.id.tv_uc_grade);
		messageText = (TextView) view.findViewById(R.id.tv_uc_message);
		iconImage = (ImageView) view.findViewById(R.id.iv_uc_icon);
		sexImage = (ImageView) view.findViewById(R.id.iv_uc_sex);
		gradeProgress = (ProgressBar) view.findViewById(R.id.pb_uc_grade);
		failLayout.setOnClickListener(this);
		for (int id : ENTRY_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		getActivity().registerReceiver(refreshReceiver,
				new IntentFilter("com.lantenia.service.ACTION_REFRESH_USERINFOR"));
		load();
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroyView();
	}

	private void load() {
		loadingLayout.setVisibility(View.VISIBLE);
		new UserInfoTask(this, (byte) 0).execute();
	}

	/**
	 * Adds the next rank, when there is one, to the rank name shown.
	 */
	void judge(String nextRank) {
		if (!TextUtils.isEmpty(nextRank)) {
			pendingText = pendingText + " → " + nextRank;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == failLayout) {
			failLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			load();
			return;
		}
		for (int i = 0; i < ENTRY_IDS.length; i++) {
			if (v.getId() == ENTRY_IDS[i]) {
				startActivity(new Intent(getActivity(), ENTRY_SCREENS[i]));
			}
		}
	}
}
