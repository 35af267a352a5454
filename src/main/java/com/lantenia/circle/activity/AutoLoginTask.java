/*
 * Runs an auto-login check off the main thread and applies its outcome to the main activity.
 * onPreExecute builds the remote client and shows a progress dialog, and doInBackground calls the
 * remote checkAutoLogin method and parses its JSON reply. onPostExecute then either stores the
 * returned user fields as preferences and broadcasts refresh actions, or shows the server message
 * and sends the user to the login screen. The progress dialog shown before the call is removed
 * after every outcome.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserLoginBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 自动登陆的线程任务，用于完成自动登陆功能
 * @ClassName: AutoLoginTask
 */
final class AutoLoginTask extends AsyncTask {

	/**
	 * Created in onPreExecute, which runs before doInBackground, so it is set before autoLogin
	 * uses it; each execution builds its own client.
	 */
	private HproseHttpClient client;
	
	private CircleMainActivity activity;

	 AutoLoginTask(CircleMainActivity activity) {
		this.activity = activity;
	}

	AutoLoginTask(CircleMainActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Sends the app version name first, then params[1], then params[0], so execute(a, b) makes the
	 * remote call with (version, b, a). Any failure in the call or in parsing is printed and
	 * yields null, which onPostExecute reports as no network.
	 */
	private UserLoginBean autoLogin(final Object... params) {
		String result = null;
		UserLoginBean bean = null;
		try {
			final String version = CircleUtils.getVersionName();
			String checkAutolog = "checkAutoLogin";
			result = (String) client.invoke(checkAutolog,
					new Object[] { version, params[1], params[0] });
			Gson gson = new Gson();
			bean = gson.fromJson(result, UserLoginBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return bean;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return autoLogin(args);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null bean means the call or parsing failed. Only error 0 with a non-empty token stores
		// the login.
		UserLoginBean bean = (UserLoginBean) result;
		if (bean != null) {
			if (bean.getError() == 0) {
				if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getToken())) {
					CircleUtils.putPreference(activity, "token", bean
							.getResult().getToken());
					CircleUtils.putPreference(activity, "userId", bean
							.getResult().getUserId());
					CircleUtils.putPreference(activity, "userPhoto",
							bean.getResult().getUserPhoto());
					CircleUtils.putPreference(activity, "nickName", bean
							.getResult().getNickName());
					CircleUtils.putPreference(activity, "userSex", bean
							.getResult().getUserSex());
					CircleUtils.putPreference(activity, "userPhone",bean
							.getResult().getUserPhone());
					// Writes isLogout as 0 together with the user fields, but only once a token
					// has been received.
					CircleUtils.putPreference(activity, "isLogout", 0);
					activity.sendBroadcast(new Intent()
							.setAction("com.lantenia.service.ACTION_REFRESH_DBREFRESH"));
					activity.sendBroadcast(new Intent()
							.setAction("com.lantenia.service.ACTION_CHAT_ALL"));
					activity.sendBroadcast(new Intent()
							.setAction("com.lantenia.service.ACTION_REFRESH_CONTACT"));
				} else {
					Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				// A non-zero error opens LoginActivity and closes this activity, so the user has
				// to sign in again.
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
				// 重新登录
				activity.startActivity(new Intent(activity,
						LoginActivity.class));
				activity.finish();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
		// Runs after every branch, so the dialog opened in onPreExecute is always removed.
		QrProgressDialog.removeProgressDialog(activity);
	}
	@Override
	protected final void onPreExecute() {
		// 请求地址
		String base = "https://app.circle-service.example/index.php/Service/ServiceInterface11";
		client = new HproseHttpClient(base);
		// Bounds the remote call. A timeout surfaces as an exception in autoLogin and so as the
		// no-network toast.
		client.setTimeout(10000);
		QrProgressDialog.showProgressDialog(activity, "验证用户中。。");
	}
}
