/*
 * Sends the final identity data to the remote verifyLogin method on a background thread. On
 * success it saves the returned token and profile and opens CircleMainActivity. onPreExecute shows
 * a progress dialog. verifyLogin builds its arguments from values LoginActivity gathered earlier
 * and parses the JSON reply with Gson. onPostExecute stores the result, shows a toast and removes
 * the dialog at the end of each branch.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserLoginBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

final class LoginVerifyTask extends AsyncTask {
	
	private LoginActivity loginActivity;

	private LoginVerifyTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * The byte argument is unused; callers pass (byte) 0.
	 */
	LoginVerifyTask(LoginActivity loginActivity, byte b) {
		this(loginActivity);
	}

	/**
	 * Any exception, from the call or from parsing, is printed and yields null, which
	 * onPostExecute shows as a no-network error.
	 */
	private UserLoginBean verifyLogin() {
		try {
			String imei = CircleUtils.getImei();
			String packageName = this.loginActivity.context.getPackageName();
			String loginInfo = null;
			// Without the extra phone field the mobile number is sent in its place
			if (this.loginActivity.agreed) {
				// Arguments are positional: package name, SMS code, mobile, second phone value, id
				// number, IMEI.
				loginInfo = (String) this.loginActivity.serviceClient.invoke("verifyLogin", new Object[] {
						packageName, this.loginActivity.smsCode, this.loginActivity.mobile, this.loginActivity.mobile,
						this.loginActivity.idNumber, imei });
			} else {
				loginInfo = (String) this.loginActivity.serviceClient.invoke("verifyLogin", new Object[] {
						packageName, this.loginActivity.smsCode, this.loginActivity.mobile, this.loginActivity.realName,
						this.loginActivity.idNumber, imei });
			}
			Gson gson = new Gson();
			UserLoginBean loginBean = gson.fromJson(loginInfo, UserLoginBean.class);
			return loginBean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return verifyLogin();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		UserLoginBean loginBean = (UserLoginBean) result;
		if (loginBean != null) {
			// Success needs both error code 0 and a non-null result; a code of 0 with no result
			// falls through to the message toast.
			if (loginBean.getError() == 0 && loginBean.getResult() != null) {
				// MobileVerifyTask writes these same keys on its direct-login path, so both routes
				// leave the same stored values.
				CircleUtils.saveValue(this.loginActivity.context, "token", loginBean.getResult().getToken());
				CircleUtils.saveValue(this.loginActivity.context, "userId", loginBean.getResult().getUserId());
				CircleUtils.saveValue(this.loginActivity.context, "userSex", loginBean.getResult().getUserSex());
				CircleUtils.saveValue(this.loginActivity.context, "userName", loginBean.getResult().getUserName());
				CircleUtils.saveValue(this.loginActivity.context, "userPhoto", loginBean.getResult().getUserPhoto());
				CircleUtils.saveValue(this.loginActivity.context, "userPhone", loginBean.getResult().getUserPhone());
				CircleUtils.saveValue(this.loginActivity.context, "userIMEI", loginBean.getResult().getUserIMEI());
				CircleUtils.saveValue(this.loginActivity.context, "nickName", loginBean.getResult().getNickName());
				// Written as the literal 0 rather than taken from the reply.
				CircleUtils.saveValue(this.loginActivity.context, "isLogout", 0);
				CircleUtils.saveValue(this.loginActivity.context, "userAuth", loginBean.getResult().getUserAuth());
				this.loginActivity.startActivity(new Intent(this.loginActivity.context, CircleMainActivity.class));
				Toast.makeText(this.loginActivity.context, "验证成功", Toast.LENGTH_SHORT).show();
				// Finishing after starting the main activity takes the login screen off the back
				// stack.
				this.loginActivity.finish();
			} else {
				Toast.makeText(this.loginActivity.context, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.loginActivity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		QrProgressDialog.removeProgressDialog(this.loginActivity);
	}

	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before the network call, so the dialog shows for the whole
		// request.
		QrProgressDialog.showProgressDialog(this.loginActivity, "正在登陆，请稍后");
	}
}
