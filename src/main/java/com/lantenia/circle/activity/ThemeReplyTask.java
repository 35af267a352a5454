/*
 * Posts a reply to a forum theme and returns to the caller on success. onPreExecute shows a
 * progress dialog. sendThemeReply, run in the background, builds its own RPC client, reads the
 * reply text and calls setThemeReply with the token, themeId, reply text and replyId, then parses
 * the result as an ActionBean. onPostExecute removes the dialog. On error code 0 it shows the
 * server message, sets result code 3 and finishes the activity; any other outcome shows the
 * no-network toast.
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

/**
 * @功能 回复论坛主题异步操作任务
 * 
 */
final class ThemeReplyTask extends AsyncTask {

	private ThemeReplyActivty activity;

	 ThemeReplyTask(ThemeReplyActivty activity) {
		this.activity = activity;
	}

	ThemeReplyTask(ThemeReplyActivty activity, byte unused) {
		this(activity);
	}

	/**
	 * A new client with a ten-second timeout is made for each call. The reply text is taken from
	 * discussEdit untrimmed and kept in replyTitle.
	 */
	private ActionBean sendThemeReply() {
		final HproseHttpClient hprose = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		hprose.setTimeout(10000);
		activity.replyTitle = activity.discussEdit.getText().toString();
		ActionBean result = null;
		try {
			String token = CircleUtils.getPreference(activity, "token", "");
			String response = (String) hprose.invoke("setThemeReply", new Object[] {
					token, activity.themeId, activity.replyTitle,
					activity.replyId });
			Gson gson = new Gson();
			result = gson.fromJson(response, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return sendThemeReply();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ActionBean bean = (ActionBean) result;
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(bean);
		if (bean != null) {
			if (bean.getError() == 0) {
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent();
				// Result code 3 is returned with an empty intent before the activity finishes.
				activity.setResult(3, intent);
				activity.finish();
			} else {
				// A non-zero error code shows the same no-network text as a failed call; the
				// server's message is not shown on this path.
				Toast.makeText(activity, R.string.error_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity, "发送中，请稍后");
		super.onPreExecute();
	}

}
