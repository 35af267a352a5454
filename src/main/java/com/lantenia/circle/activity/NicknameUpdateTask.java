/*
 * Sends a new in-circle nickname to the service behind a progress dialog, then reloads the
 * settings page on success. The nickname passed to execute is kept in a field so onPostExecute can
 * store it on the activity.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class NicknameUpdateTask extends AsyncTask<String, Object, Object>{
	private ChatGroupDetailActivity activity;
	private String nickName;
	NicknameUpdateTask(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	/**
	 * 在群中修改昵称
	 */
	private ActionBean updateNickname(String... params) {
		HproseHttpClient client = new HproseHttpClient("https://circle-server.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);

		ActionBean actionBean = null;
		try {
			Gson gson = new Gson();
			String token = CircleUtils.getString(activity, "token", "");
			// Only the first parameter is used.
			nickName=params[0];
			String result = (String) client.invoke("setCircleNickName",new Object[] { token, activity.circleId,nickName});
			actionBean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBean;
	}
	@Override
	protected Object doInBackground(String... params) {
		return updateNickname(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		ActionBean actionBean = (ActionBean) result;
		super.onPostExecute(actionBean);
		// The dialog is removed before the result is checked, so it closes on every outcome.
		QrProgressDialog.removeProgressDialog(activity);
		if (actionBean != null) {
			if (actionBean.getError() == 0) {
				activity.nickName=nickName;
				// Reloading replaces the stored nickname with the one the server now returns and
				// refreshes the name view.
				new ChatGroupSettingLoadTask(activity).execute();
			}
			// The server message is shown both on success and on a non-zero error.
			Toast.makeText(activity, actionBean.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity, "正在提交，请稍后");
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (isCancelled()) {
			return;
		}
	}

}
