/*
 * Asks the service to remove the user from the detail screen's circle. On success it finishes the
 * screen, broadcasts the quit, shows a toast and hands local cleanup to a background thread.
 * Otherwise it shows the server message or a no-network toast. The Hprose client is built in
 * onPreExecute, so the task must be started with execute.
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

final class QuitCircleTask extends AsyncTask<Object, Object, Object>{
	/**
	 * Package-private so the cleanup runnable can read the circle and user ids and send
	 * broadcasts.
	 */
	ChatGroupDetailActivity activity;
	private HproseHttpClient client;
	QuitCircleTask(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	/**
	 * 退出圈子
	 */
	private ActionBean quitCircle() {
		ActionBean actionBean = null;
		try {
			String	token = CircleUtils.getString(activity.getApplicationContext(),"token", "");
			Gson gson = new Gson();
			String result = (String) client.invoke("setCircleUserQuit",new Object[] { token,activity.circleId});
			actionBean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBean;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return quitCircle();
	}
	@Override
	protected void onPostExecute(Object result) {
		ActionBean actionBean = (ActionBean) result;
		if (actionBean != null) {
			if (actionBean.getError() == 0) {
				activity.finish();

				Intent intent = new Intent();
				intent.setAction("com.lantenia.circle.ACTION_QUIT_CIRCLE");
				activity.sendBroadcast(intent);
				Toast.makeText(activity, "退出成功", Toast.LENGTH_SHORT).show();
				// The cleanup runs off the UI thread and still uses this activity as a context
				// after finish has been called.
				new Thread(new QuitCircleCleanupRunnable(this)).start();
			} else {
				Toast.makeText(activity, actionBean.getMessage(),Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		client = new HproseHttpClient("https://circle-server.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);	
	}
	
}
