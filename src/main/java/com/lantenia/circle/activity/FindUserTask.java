/*
 * Looks up a user by the phone number in activity.searchKeyword through the remote
 * getCircleUserByPhone method and, on success, opens that user's info screen. onPreExecute shows a
 * progress dialog and builds the Hprose client before the background call. doInBackground sends
 * the stored token with the keyword and parses the JSON reply with Gson; any exception makes it
 * return null. onPostExecute removes the dialog and then either opens the user info screen or
 * shows a toast.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserLoginBean;
import com.lantenia.circle.bean.UserLoginResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class FindUserTask extends AsyncTask<Object, Object, UserLoginBean> {
	private ContactAddActivity activity;

	private FindUserTask(ContactAddActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor is package-visible, while the one it forwards
	 * to is private.
	 */
	FindUserTask(ContactAddActivity activity, byte unused) {
		this(activity);
	}

	private HproseHttpClient client;

	@Override
	protected UserLoginBean doInBackground(Object... params) {
		try {
			String tokenString = CircleUtils.getSharedString(activity, "token", "");
			String result = (String) client.invoke("getCircleUserByPhone", // 自定义远程方法名
					new Object[] { tokenString, activity.searchKeyword });
			UserLoginBean readValue = new Gson().fromJson(result, UserLoginBean.class);
			return readValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(UserLoginBean result) {
		try {
			if (result != null) {
				// A nonzero error shows the server's message; a null result means the call or
				// parsing failed.
				if (result.getError() == 0) {
					Intent intentUser = new Intent();
					intentUser.setClass(activity, UserInfoActivity.class);
					UserLoginResultBean user = result.getResult();
					intentUser.putExtra("userId", user.getUserId());
					intentUser.putExtra("nickName", user.getNickName());
					intentUser.putExtra("headUrl", user.getUserPhoto());
					activity.startActivity(intentUser);
				} else {
					Toast.makeText(activity.getApplication(), result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplication(), R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
			}
			QrProgressDialog.removeProgressDialog(activity);
			super.onPostExecute(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity, "搜索中，请稍后");
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
}
