/*
 * Handles the result of the pay order request. On success with no retcode field, it opens
 * PayBarcodeActivity with the package id, payCode and paySN. In every case it re-enables the pay
 * button and removes the progress dialog.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.QrProgressDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class PayOrderCallback extends RequestCallBack<String> {

	private PayActivity activity;

	PayOrderCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		QrProgressDialog.removeProgressDialog(activity);
		activity.payButton.setEnabled(true);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// A U+FEFF byte order mark is stripped, because JSONObject rejects text that begins with
		// it.
		String jsonStr = response.result.replaceAll("\ufeff", "");
		try {
			JSONObject jsObject = new JSONObject(jsonStr);
			// When retcode is present, no screen is opened and no message is shown.
			if (!jsObject.has("retcode")) {
				JSONObject jsResultObject = jsObject.getJSONObject("result");
				String paySn = jsResultObject.getString("paySN");
				String payCode = jsResultObject.getString("payCode");
				Intent intent = new Intent();
				intent.setClass(activity, PayBarcodeActivity.class);
				intent.putExtra("packageId", activity.packageId);
				intent.putExtra("payCode", payCode);
				intent.putExtra("paySN", paySn);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.payButton.setEnabled(true);
		QrProgressDialog.removeProgressDialog(activity);
	}

}
