/*
 * Loads the current user's profile summary for UserCenterFragment. doInBackground calls
 * getCircleUserMainPage with the stored token and parses the JSON reply with Gson. onPostExecute
 * fills the profile views when the reply has error 0 and a result. Any other reply shows the
 * failure layouts and toasts the server's message. No reply at all, after a network or parse
 * failure, shows a timeout message instead.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserInforResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

final class UserInfoTask extends AsyncTask<Object, Object, Object> {
	private UserCenterFragment fragment;

	private UserInfoTask(UserCenterFragment userCenterFragment) {
		fragment = userCenterFragment;
	}

	private UserInforResultBean fetchUserInfo() {
		// A new client with a 10-second timeout is built on each run, off the main thread.
		HproseHttpClient hproseclient = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		hproseclient.setTimeout(10000);
		UserInforResultBean userinforresultbean = null;
		try {
			String s = (String) hproseclient.invoke(
					"getCircleUserMainPage",
					new Object[] {CircleUtils.getString(fragment.getActivity(),
							"token", "") });
			Gson gson = new Gson();
			userinforresultbean = gson.fromJson(s, UserInforResultBean.class);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Exceptions are only logged, leaving null for the timeout branch in onPostExecute.
		return userinforresultbean;
	}

	protected final Object doInBackground(Object[] aobj) {
		return fetchUserInfo();
	}

	protected final void onPostExecute(Object userinforresultbean) {
		UserInforResultBean ress = (UserInforResultBean) userinforresultbean;
		try {
			if (ress != null) {
				if (ress.getError() == 0 && ress.getResult() != null) {
					fragment.failLayout.setVisibility(View.GONE);
					fragment.infoLayout.setVisibility(View.VISIBLE);
					fragment.loadingLayout.setVisibility(View.GONE);
					 fragment.noDataLayout.setVisibility(View.GONE);
					// These fragment fields are set before judge is called and before the views
					// below read cachedText and pendingText.
					fragment.memberState = ress.getResult().getUserAuth();
					fragment.userScore = ress.getResult().getUserScore();
					// The photo address is the server host followed by the reply's relative photo
					// path. The raw path itself is saved through CircleUtils together with the
					// nickname.
					fragment.cachedUrl = "http://app.service.example/"+ress.getResult().getUserPhoto();
					CircleUtils.putString(fragment.getActivity(), "userPhoto", ress.getResult().getUserPhoto());
					CircleUtils.putString(fragment.getActivity(), "nickName", ress.getResult().getNickName());
					fragment.cachedText = ress.getResult().getNickName();
					fragment.pendingText = ress.getResult().getRankName();
					fragment.judge(ress.getResult().getNextRank());
					fragment.levelText.setText("LV." + ress.getResult().getRankLevel());
					fragment.scoreText.setText(new StringBuilder(String
									.valueOf(fragment.userScore))
									.toString());
					fragment.coinText.setText(new StringBuilder(String
							.valueOf(ress.getResult().getUserCoin()))
							.toString());
					
					ImageLoader.getInstance().displayImage(fragment.cachedUrl,fragment.iconImage);
					
					fragment.nameText.setText(fragment.cachedText);
					fragment.gradeText.setText(fragment.pendingText);
					// For example, rankEnd 500 and userTotalScore 320 fill the bar to 64 percent.
					fragment.gradeProgress.setMax(ress.getResult().getRankEnd());
					fragment.gradeProgress.setProgress(ress.getResult().getUserTotalScore());
					// Sex 1 picks the man icon and 0 the woman icon; any other value leaves the
					// image unchanged.
					if(ress.getResult().getUserSex() ==1){
						fragment.sexImage.setImageResource(R.drawable.icon_nearby_man);
					}else if (ress.getResult().getUserSex() ==0){
						fragment.sexImage.setImageResource(R.drawable.icon_nearby_woman);
					
					}
				} else {
					// On a failed reply, the blank score and failure message replace the info
					// layout, and the loading layout is hidden.
					fragment.noDataLayout.setVisibility(View.VISIBLE);
					fragment.scoreText.setText("");
					fragment.failLayout.setVisibility(View.VISIBLE);
					fragment.messageText.setText("信息获取失败，请重试!");
					fragment.infoLayout.setVisibility(View.GONE);
					fragment.loadingLayout.setVisibility(View.GONE);
					Toast.makeText(fragment.getActivity(), ress.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {

				fragment.scoreText.setText("");
				fragment.messageText.setText("网络超时，请重试!");
				fragment.failLayout.setVisibility(View.VISIBLE);
				fragment.noDataLayout.setVisibility(View.VISIBLE);
				fragment.infoLayout.setVisibility(View.GONE);
				fragment.loadingLayout.setVisibility(View.GONE);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Kept in a separate try block so an exception while updating views does not skip the
		// superclass call.
		try {
			super.onPostExecute(ress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] aobj) {
		if (isCancelled()) {
		}
	}

	/**
	 * Package-visible entry point because the one-argument constructor is private; the byte
	 * argument is ignored.
	 */
	UserInfoTask(UserCenterFragment usercenterfragment, byte byte0) {
		this(usercenterfragment);
	}
}
