/*
 * Releases the relation with the contact whose userId the activity holds, by calling
 * setRelationRelease behind a progress dialog. The dialog is shown in onPreExecute and removed in
 * onPostExecute. On success the task broadcasts a contact refresh, finishes the activity and
 * starts a thread running ReleaseCleanupRunnable, which reads the user ids through this task's
 * activity field.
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

final class FriendReleaseTask extends AsyncTask<Integer, Integer, ActionBean> {
	/**
	 * Package-visible so that ReleaseCleanupRunnable can reach the activity's user ids through the
	 * task.
	 */
	LocalFriendInforActivity activity;
	private HproseHttpClient rpcClient;

	private FriendReleaseTask(LocalFriendInforActivity activity) {
		this.activity = activity;
	}

	FriendReleaseTask(LocalFriendInforActivity activity, byte ignored) {
		this(activity);
	}

	private ActionBean releaseRelation() {
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String json = (String) rpcClient.invoke("setRelationRelease",
					new Object[] { token, activity.userId });
			return new Gson().fromJson(json, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected ActionBean doInBackground(Integer... params) {
		return releaseRelation();
	}

	@Override
	protected void onPostExecute(ActionBean msg) {
		if (msg != null) {
			if (msg.getError() == 0) {
				Intent intent = new Intent();
				intent.setAction("com.lantenia.service.ACTION_REFRESH_CONTACT");
				activity.sendBroadcast(intent);
				activity.finish();
				// The local cleanup runs off the UI thread and only after the server has confirmed
				// the release.
				new Thread(new ReleaseCleanupRunnable(this)).start();
			}
			// Toasts through the application context, because the activity may already be
			// finishing. The message is shown for success and for server errors alike.
			Toast.makeText(activity.getApplication(), msg.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplication(), R.string.error_nonetwork, Toast.LENGTH_SHORT)
					.show();
		}
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(msg);
	}

	@Override
	protected void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
		rpcClient = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}

}
