/*
 * Checks the mobile number and SMS code with the remote verifyMobile method, then reshapes the
 * login screen by the returned resultCode. A resultCode of 00 saves the profile and logs in at
 * once. Codes 20 and 21 reveal the SMS layout and set agreed, which LoginVerifyTask later reads to
 * pick its arguments. Code 31 offers two choices in a dialog, and any other code shows the server
 * message. The next button is disabled in onPreExecute and re-enabled in onPostExecute, so a
 * second check cannot start while one runs.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserCheckBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

final class MobileVerifyTask extends AsyncTask {

	LoginActivity loginActivity;

	private MobileVerifyTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	MobileVerifyTask(LoginActivity loginActivity, byte b) {
		this(loginActivity);
	}

	/**
	 * Sends mobile, SMS code and IMEI in that order; any exception is printed and returns null.
	 */
	private UserCheckBean verifyMobile() {
		try {
			String imei = CircleUtils.getImei();
			String checkInfo = (String) this.loginActivity.serviceClient.invoke("verifyMobile", new Object[] { 
					this.loginActivity.mobile, this.loginActivity.smsCode, imei });
			Gson gson = new Gson();
			UserCheckBean checkBean = gson.fromJson(checkInfo, UserCheckBean.class);
			return checkBean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return verifyMobile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserCheckBean checkBean = (UserCheckBean) result;
		if (checkBean != null) {
			// Only error 0 reaches the resultCode switch; a nonzero error just shows the server
			// message.
			if (checkBean.getError() == 0) {
				// Hidden for every resultCode, the default case included, once the server reports
				// no error.
				this.loginActivity.checkLayout.setVisibility(View.GONE);
				this.loginActivity.ruleText.setVisibility(View.GONE);
				// Saved before the switch, so the number is kept whatever the resultCode is.
				CircleUtils.saveValue(this.loginActivity.context, "mobilePhone", this.loginActivity.mobile);
				switch (checkBean.getResultCode()) {
				// The literal 00 is simply 0 in Java.
				case 00:
					this.loginActivity.nextButton.setVisibility(View.GONE);
					// A 0 resultCode with no result object does not log in; it shows a data-error
					// toast, and the next button stays hidden.
					if (checkBean.getResult() != null) {
						CircleUtils.saveValue(this.loginActivity.context, "token", checkBean.getResult().getToken());
						CircleUtils.saveValue(this.loginActivity.context, "userId", checkBean.getResult().getUserId());
						CircleUtils.saveValue(this.loginActivity.context, "userSex", checkBean.getResult().getUserSex());
						CircleUtils.saveValue(this.loginActivity.context, "userName", checkBean.getResult().getUserName());
						CircleUtils.saveValue(this.loginActivity.context, "userPhoto", checkBean.getResult().getUserPhoto());
						CircleUtils.saveValue(this.loginActivity.context, "userPhone", checkBean.getResult().getUserPhone());
						CircleUtils.saveValue(this.loginActivity.context, "userIMEI", checkBean.getResult().getUserIMEI());
						CircleUtils.saveValue(this.loginActivity.context, "nickName", checkBean.getResult().getNickName());
						CircleUtils.saveValue(this.loginActivity.context, "isLogout", 0);
						CircleUtils.saveValue(this.loginActivity.context, "userAuth", checkBean.getResult().getUserAuth());
						this.loginActivity.startActivity(new Intent(this.loginActivity.context, CircleMainActivity.class));
						Toast.makeText(this.loginActivity.context, "验证成功", Toast.LENGTH_SHORT).show();
						this.loginActivity.finish();
					} else {
						Toast.makeText(this.loginActivity.context, "验证失败，数据异常", Toast.LENGTH_SHORT).show();
					}
					break;
				// Shows the realName field and locks the mobile input; agreed false makes
				// LoginNextStepListener require that field.
				case 20:
					this.loginActivity.smsLayout.setVisibility(View.VISIBLE);
					this.loginActivity.phoneText.setVisibility(View.VISIBLE);
					this.loginActivity.telInput.setVisibility(View.VISIBLE);
					this.loginActivity.phoneInput.setEnabled(false);
					this.loginActivity.agreed = false;
					new CustomAlertDialog(this.loginActivity.context).builder(false).setTitle("温馨提示")
							.setMsg(checkBean.getMessage()).setPositiveButton("下一步", new LoginCounterClickListener(this))
							.setCanceledOnTouchOutside(false).show();
					break;
				// Hides the realName field; agreed true lets the login go ahead without it.
				case 21:
					this.loginActivity.smsLayout.setVisibility(View.VISIBLE);
					this.loginActivity.phoneText.setVisibility(View.GONE);
					this.loginActivity.telInput.setVisibility(View.GONE);
					this.loginActivity.phoneInput.setEnabled(false);
					this.loginActivity.agreed = true;
					new CustomAlertDialog(this.loginActivity.context).builder(false).setTitle("温馨提示")
							.setMsg(checkBean.getMessage()).setPositiveButton("下一步", new LoginCounterListener(this))
							.setCanceledOnTouchOutside(false).show();
					break;
				case 31:
					// Unlike the dialogs for codes 20 and 21, this one is also set not cancelable.
					new CustomAlertDialog(this.loginActivity.context).builder(false).setTitle("温馨提示")
							.setMsg(checkBean.getMessage()).setPositiveButton("注册爱心铃",
									new LoginRegisterListener(this))
							.setNegativeButton("绑定爱心铃", new LoginShowFieldsListener(this)).setCancelable(false)
							.setCanceledOnTouchOutside(false).show();
					break;
				default:
					Toast.makeText(this.loginActivity.context, checkBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.loginActivity.context, checkBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.loginActivity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		// Reached on every outcome, so the button disabled in onPreExecute is usable again.
		this.loginActivity.nextButton.setEnabled(true);
		QrProgressDialog.removeProgressDialog(this.loginActivity.context);
	}

	@Override
	protected final void onPreExecute() {
		this.loginActivity.nextButton.setEnabled(false);
		QrProgressDialog.showProgressDialog(this.loginActivity, "正在验证，请稍后");
	}
}
