/*
 * Sends the text in the comment box as a reply, either to the theme or to the reply chosen in the
 * list, and on success reloads replies from page 1 so the new one appears. The activity disables
 * the send button before execute, and onPostExecute re-enables it whatever the outcome.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.ActivityUtils;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 回复操作
 */
class DiscussTask extends AsyncTask<Void, Void, ActionBean> {

	final ThemeDetailActivity activity;

	DiscussTask(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ActionBean doInBackground(Void... params) {
		ActionBean actionBean = null;
		// Builds its own client with the same endpoint and timeout as the activity's shared
		// client.
		HproseHttpClient rpcClient = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);

		// The text is trimmed and passed through ActivityUtils.encodeContent before it is sent.
		String discussContent = ActivityUtils.encodeContent(activity.commentEdit.getText().toString().trim());
		String result = null;
		try {
			String token = CircleUtils.getPref(activity, "token", "");
			result = (String) rpcClient.invoke("setThemeReply",
					new Object[] { token, activity.themeId, discussContent,activity.replyTargetId });
			Gson gson = new Gson();
			actionBean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBean;
	}

	@Override
	protected void onPostExecute(ActionBean bean) {
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(bean);
		activity.sendButton.setEnabled(true);

		if (bean != null) {

			if (bean.getError() == 0) {

				Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
				activity.commentEdit.setText("");
				// execute(0) replaces the list rather than appending, so the page reloads from the
				// start.
				activity.dataTask = new DataTask(activity);
				activity.dataTask.execute(0);

			} else {
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity, "发送中，请稍后");
		super.onPreExecute();
	}

}
