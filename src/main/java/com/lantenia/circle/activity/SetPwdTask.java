/*
 * Sends the new password, its confirmation and the SMS code to the server off the UI thread, then
 * reports the outcome. submitPwd calls setCircleUserPwd through the activity's rpcClient with the
 * stored token and a sign from CircleUtils, and parses the reply as an ActionBean. onPostExecute
 * shows the server message and closes the screen on error code 0. It re-enables the submit button
 * on every path.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

/**
 * @功能 密码确认异步操作任务
 * 
 */
final class SetPwdTask extends AsyncTask {

	private UserPwdActivity activity;

	private SetPwdTask(UserPwdActivity activity) {
		this.activity = activity;
	}

	SetPwdTask(UserPwdActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Arguments go in the order token, confirmPwd, pwd, smsCode, sign. Exceptions from the call or
	 * from parsing are printed and yield null, which shows the no-network toast.
	 */
	private ActionBean submitPwd() {
		ActionBean bean = null;
		try {
			String token = CircleUtils.getPreference(activity
					.getApplicationContext(), "token", "");
			String sign = CircleUtils.getSign();
			String response = (String) activity.rpcClient.invoke(
					"setCircleUserPwd", new Object[] { token, activity.confirmPwd,
							activity.pwd, activity.smsCode, sign });
			Gson gson = new Gson();
			bean = gson.fromJson(response, ActionBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return bean;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitPwd();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ActionBean bean = (ActionBean) result;
		if (bean != null) {
			if (bean.getError() == 0) {
				Toast.makeText(activity.context, bean.getMessage(),
						Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity.context, bean.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
		activity.submitButton.setEnabled(true);
	}

}
