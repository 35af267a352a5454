/*
 * Asks the server to revoke a chat message. onPreExecute builds a Hprose HTTP client with a
 * 10-second timeout. doInBackground sends the stored token and the first argument to
 * "setChatMsgRevoke" and parses the JSON reply into an ActionBean. Any exception, including a call
 * with no arguments, returns null. onPostExecute shows the bean's message, or a no-network toast
 * when the result is null.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class RevokeMessageTask extends AsyncTask<String, Integer, ActionBean> {

	private ChatActivity chatActivity;
	private HproseHttpClient client;

	@Override
	protected ActionBean doInBackground(String... args) {

		try {
			String token = CircleUtils.getString(chatActivity, "token", "");
			String result = (String) client.invoke("setChatMsgRevoke", new Object[]{
					token, args[0]});
			ActionBean bean = new Gson().fromJson( result,
					ActionBean.class);
			return bean;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

	@Override
	protected void onPostExecute(ActionBean result) {
		// null covers every failure in doInBackground, so the user always gets a toast.
		if (result != null) {
			Toast.makeText(chatActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(chatActivity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}



	@Override
	protected void onPreExecute() {
		// The client is built on the UI thread in onPreExecute, which runs before doInBackground
		// uses it.
		client = new HproseHttpClient("https://server.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);//10s
	}
	/**
	 * The activity is kept for reading the stored token and for showing toasts.
	 */
	RevokeMessageTask(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}
}
