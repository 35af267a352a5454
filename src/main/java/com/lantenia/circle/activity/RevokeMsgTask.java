/*
 * Asks the server to revoke one message and shows the outcome as a toast. onPreExecute builds the
 * Hprose client on the UI thread before doInBackground uses it. The background call sends the
 * stored token and the message id string from params[0] to setChatGroupMsgRevoke and parses the
 * JSON reply into an ActionBean. Only the server's message is shown; no local row is changed here.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class RevokeMsgTask extends AsyncTask<String, Void, ActionBean> {
	
	private ChatGroupActivity activity;
	private HproseHttpClient client;

	private RevokeMsgTask(ChatGroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * This is the only constructor callable from outside the class; the byte argument is ignored.
	 */
	RevokeMsgTask(ChatGroupActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected void onPreExecute() {
		client = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		// Timeout is in milliseconds, so the call gives up after 10 seconds.
		client.setTimeout(10000);
	}
	
	private ActionBean revokeMsg(String... params) {
		
		ActionBean bean = null;
		try {
			String token = SharedPreferencesUtil.getString(activity, "token", "");
			String result = (String) client.invoke("setChatGroupMsgRevoke", new Object[]{token, params[0]});
			Gson gson = new Gson();
			bean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	@Override
	protected ActionBean doInBackground(String... params) {
		
		return revokeMsg(params);
	}

	@Override
	protected void onPostExecute(ActionBean result) {
		// A null result means the call or the parsing failed, so a no-network message replaces the
		// server's message.
		if (result != null) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	

}
