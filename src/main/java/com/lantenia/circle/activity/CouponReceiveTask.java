/*
 * Claims a coupon through the RPC method setCouponReceive, sending the stored token and the coupon
 * id passed as the first execute argument. On a zero error code it toasts the server message,
 * broadcasts the coupon-refresh action and finishes the activity. Any other outcome only toasts.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class CouponReceiveTask extends AsyncTask<Integer, Integer, ActionBean> {
	private HproseHttpClient rpcClient;
	private CouponPublicDetailActivity activity;

	 CouponReceiveTask(CouponPublicDetailActivity activity) {
		this.activity = activity;
	}

	CouponReceiveTask(CouponPublicDetailActivity activity, byte ignored) {
		this(activity);
	}

	/**
	 * params[0] must be supplied. An empty execute() call fails inside the try block and returns
	 * null, which is shown as a network error.
	 */
	private ActionBean receiveCoupon(Integer... params) {
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String json = (String) rpcClient.invoke("setCouponReceive", new Object[] {
					token, params[0], });
			return new Gson().fromJson(json, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected ActionBean doInBackground(Integer... params) {
		return receiveCoupon(params);
	}

	@Override
	protected void onPostExecute(ActionBean result) {
		if (result != null) {
			// Only success sends the refresh broadcast and closes the screen. A server error
			// toasts its message and leaves the activity open.
			if (result.getError() == 0) {
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.lantenia.launcher.ACTION_REFRESH_COUPON");
				activity.sendBroadcast(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		rpcClient = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}
}
