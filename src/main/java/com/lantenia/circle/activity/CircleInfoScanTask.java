/*
 * Looks up a circle from a scanned value and opens its detail screen on top of the capture screen.
 * onPreExecute builds the RPC client on the UI thread. doInBackground passes its first argument as
 * a string to queryCircleInfo, which calls getCircleInfoScan with the stored token and parses the
 * JSON reply. onPostExecute then either starts CircleDetailActivity or shows a no-network toast,
 * and it finishes the capture activity in both cases.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleInfoScanBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * @功能 查询圈子信息
 * 
 */
final class CircleInfoScanTask extends AsyncTask {

	private CaptureActivity captureActivity;
	/**
	 * Created in onPreExecute, so it is set before doInBackground reads it.
	 */
	private HproseHttpClient client;

	private CircleInfoScanTask(CaptureActivity captureActivity) {
		this.captureActivity = captureActivity;
	}

	CircleInfoScanTask(CaptureActivity captureActivity, byte unused) {
		this(captureActivity);
	}

	/**
	 * Any failure in the call or in parsing is printed and becomes a null result, which
	 * onPostExecute treats as a network error. A missing token is sent as the empty-string
	 * default.
	 */
	private CircleInfoScanBean queryCircleInfo(String... params) {
		CircleInfoScanBean bean = null;
		try {
			String token = CircleUtils.getPreference(captureActivity
					.getApplicationContext(), "token", "");
			String response = (String) client.invoke("getCircleInfoScan",
					new Object[] { token, params[0] });
			Gson gson = new Gson();
			bean = gson.fromJson(response, CircleInfoScanBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return bean;

	}

	@Override
	protected final Object doInBackground(Object... params) {
		return queryCircleInfo((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		CircleInfoScanBean bean = (CircleInfoScanBean) result;
		if (bean != null) {
			Intent intent = new Intent();
			intent.setClass(captureActivity, CircleDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("circleId", bean.getCircleId());
			// An isJoined value other than 0 or 1 puts no isShowJoin extra, so only circleId
			// reaches the detail screen.
			if (bean.getIsJoined() == 0) {
				// 未加入圈子
				bundle.putInt("isShowJoin", 1);
				bundle.putString("pmoKey", bean.getPmoKey());
			} else if (bean.getIsJoined() == 1) {
				// 已加入
				bundle.putInt("isShowJoin", 0);
			}
			intent.putExtras(bundle);
			captureActivity.startActivity(intent);
		} else {
			Toast.makeText(captureActivity.getApplicationContext(),
					R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		captureActivity.finish();
	}

	@Override
	protected final void onPreExecute() {

		client = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		// The timeout is in milliseconds, so this is ten seconds.
		client.setTimeout(10000);
	}

}
