/*
 * Loads the signed-in user's profile for UserBarcodeActivity. doInBackground builds its own Hprose
 * client with a 10 second timeout and calls getCircleUserInfo with only the stored token.
 * onPostExecute then fills in the avatar, nickname and sex icon. Each failure closes the activity:
 * a null bean after a call or parse error, a non-zero error code, a missing result, or an
 * exception while binding the views.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserDetailInfoBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import hprose.client.HproseHttpClient;

final class UserBarcodeLoadTask extends AsyncTask {

	private UserBarcodeActivity	activity;

	 UserBarcodeLoadTask(UserBarcodeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same as the one-argument constructor; the byte is ignored.
	 */
	UserBarcodeLoadTask(UserBarcodeActivity activity, byte unused) {
		this(activity);
	}

	private UserDetailInfoBean requestUserInfo() {
		UserDetailInfoBean bean = null;
		HproseHttpClient circleClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		circleClient.setTimeout(10000);
		try {
			String token = CircleUtils.getString(activity, "token", "");
			Object[] objectArray = new Object[1];
			objectArray[0] = token;
			String json = (String) circleClient.invoke("getCircleUserInfo", objectArray);
			bean = (UserDetailInfoBean) (new Gson()).fromJson(json, UserDetailInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestUserInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserDetailInfoBean bean = (UserDetailInfoBean) result;
		try {
			if (bean != null) {
				if (bean.getError() == 0 && bean.getResult() != null) {
					// userPhoto is used as a relative path and prefixed with a fixed host.
					String userIconUrl = "http://app.service.example/" + bean.getResult().getUserPhoto();
					ImageLoader.getInstance().displayImage(userIconUrl, activity.userIconView, CircleUtils.getImageOptions(true, 2));
					activity.userNameView.setText(bean.getResult().getNickName());
					// Sex 0 shows the woman icon; every other value, not only 1, shows the man
					// icon.
					if (bean.getResult().getUserSex() == 0) {
						activity.sexView.setImageResource(R.drawable.icon_nearby_woman);
					} else {
						activity.sexView.setImageResource(R.drawable.icon_nearby_man);
					}
				} else {
					Toast.makeText(this.activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			} else {
				Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		} catch (Exception e) {
			activity.finish();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
