/*
 * Sends a response to a contact request through the remote setRelationRespond method. It passes
 * the stored token, activity.requestId and the two strings given to execute. A progress dialog is
 * shown in onPreExecute and removed in onPostExecute on every path.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class RespondContactTask extends AsyncTask<String, Object, ActionBean> {
	private ContactAddRespondActivity activity;

	private RespondContactTask(ContactAddRespondActivity activity) {
		this.activity = activity;
	}

	RespondContactTask(ContactAddRespondActivity activity, byte unused) {
		this(activity);
	}

	private HproseHttpClient client;

	@Override
	protected ActionBean doInBackground(String... params) {
		try {
			String tokenString = CircleUtils.getSharedString(activity, "token", "");
			String result = (String) client.invoke("setRelationRespond", // 自定义远程方法名
					new Object[] { tokenString, activity.requestId,
							params[0], params[1] });
			ActionBean readValue = new Gson().fromJson(result, ActionBean.class);
			return readValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ActionBean result) {
		if (result != null) {
			// On success, two broadcasts announce the change to any listening screens. The server
			// message is shown and the activity finishes whether or not the error code is zero.
			if (result.getError() == 0) {
				activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_ADDFRIEND_REQUEST"));
				activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_CONTACT"));
			}
			Toast.makeText(activity.getApplication(), result.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity.getApplication(), R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity, "发送中，请稍后");
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
}
