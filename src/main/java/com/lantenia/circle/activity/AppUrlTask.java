/*
 * Fetches a page URL and title from the remote service on a background thread and opens them in
 * WebViewActivity, or shows a toast on failure. onPreExecute builds the Hprose HTTP client.
 * doInBackground calls the remote getAppUrl method with the argument reg_agree and parses the JSON
 * reply with Gson. onPostExecute then acts on the parsed bean on the UI thread.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.GetAppUrlBean;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class AppUrlTask extends AsyncTask {
	
	/**
	 * Created in onPreExecute, so it is null until the task is executed.
	 */
	private HproseHttpClient client;
	private LoginActivity loginActivity;

	private AppUrlTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * The byte argument is ignored; callers pass (byte) 0.
	 */
	AppUrlTask(LoginActivity loginActivity, byte b) {
		this(loginActivity);
	}

	/**
	 * Any failure in the call or the JSON parsing is printed and turned into null, which
	 * onPostExecute reports as a network error.
	 */
	private GetAppUrlBean requestAppUrl() {
		try {
			String appUrl = (String) this.client.invoke("getAppUrl", new Object[] { "reg_agree" });
			Gson gson = new Gson();
			GetAppUrlBean appUrlBean = gson.fromJson(appUrl, GetAppUrlBean.class);
			return appUrlBean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestAppUrl();
	}

	@Override
	protected final void onPostExecute(Object result) {
		GetAppUrlBean appUrlBean = (GetAppUrlBean) result;
		if (appUrlBean != null) {
			// Error code 0 with a non-null result opens the page; any other reply shows the
			// server's message.
			if (appUrlBean.getError() == 0 && appUrlBean.getResult() != null) {
				Intent intent = new Intent(this.loginActivity, WebViewActivity.class);
				intent.putExtra("url", appUrlBean.getResult().getUrl());
				intent.putExtra("title", appUrlBean.getResult().getTitle());
				this.loginActivity.startActivity(intent);
			} else {
				Toast.makeText(this.loginActivity.context, appUrlBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.loginActivity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the client exists before requestAppUrl
		// uses it; the timeout is 10000 ms.
		this.client = new HproseHttpClient("https://api.example/index.php/Service/ServiceInterface11");
		this.client.setTimeout(10000);
	}
}
