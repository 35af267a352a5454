/*
 * Submits a transfer from TransferActivity through its serviceClient in the background and reacts
 * on the UI thread. transType selects the remote method: 1 calls setUserScoreTransfer and 2 calls
 * setUserCoinTransfer, both with activity.userId; 3 calls setUserCoinTransferScore without a
 * target user. Any other value returns null without a call. The submit button is disabled and a
 * progress dialog is shown before the call, and both are restored afterwards on every path.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

final class TransferSubmitTask extends AsyncTask {

	private TransferActivity	activity;

	private TransferSubmitTask(TransferActivity activity) {
		this.activity = activity;
	}

	TransferSubmitTask(TransferActivity activity, byte unused) {
		this(activity);
	}

	private ActionBean requestTransfer() {
		ActionBean bean = null;
		try {
			String token = CircleUtils.getString(activity, "token", "");
			int amount = 0;
			try {
				// A non-numeric amount such as "12a" is logged, and the request still goes out
				// with amount 0.
				amount = Integer.parseInt(activity.amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String json = null;
			if (activity.transType == 1) {
				json = (String) activity.serviceClient.invoke("setUserScoreTransfer", new Object[] { token,
						activity.userId, amount, activity.payPwd });
			} else if (activity.transType == 2) {
				json = (String) activity.serviceClient.invoke("setUserCoinTransfer", new Object[] { token,
						activity.userId, amount, activity.payPwd });
			} else if(activity.transType == 3){
				// 币兑换积分
				json = (String) activity.serviceClient.invoke("setUserCoinTransferScore", new Object[] { token,
						amount, activity.payPwd });
			}else {
				// Returning null here makes onPostExecute show the no-network toast.
				return null;
			}
			bean = new Gson().fromJson(json, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestTransfer();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ActionBean bean = (ActionBean) result;
		if (bean != null) {
			// Only error 0 broadcasts a user info refresh, sets RESULT_OK and finishes; other
			// codes just show the server message and keep the screen open.
			if (bean.getError() == 0) {
				activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_USERINFOR"));
				Toast.makeText(activity.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
				activity.setResult(Activity.RESULT_OK, null);
				activity.finish();
			} else {
				Toast.makeText(activity.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		activity.submitButton.setEnabled(true);
		QrProgressDialog.removeProgressDialog(activity);
	}

	@Override
	protected final void onPreExecute() {
		activity.submitButton.setEnabled(false);
		QrProgressDialog.showProgressDialog(activity, "正在验证，请稍后");
	}
}
