/*
 * Deletes a notice through the remote Hprose service and updates CircleMessageActivity to match.
 * Execute takes two ints, the notice id and that notice's position in the activity's messages
 * list. On success, an id of 0 reloads the whole notice list from page one through NoticeListTask,
 * and any other id removes just that row. The server's message is toasted whether or not the
 * delete succeeded, and a missing response toasts the network error.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * @see 异步删除通知列表数据
 */
final class NoticeDeleteTask extends AsyncTask<Integer, Integer, ActionBean> {

	private CircleMessageActivity activity;
	private HproseHttpClient client;
	private int noticeId;
	private int position;

	NoticeDeleteTask(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}

	@Override
	protected ActionBean doInBackground(Integer... params) {
		ActionBean bean = null;
		try {
			// Both parameters are stored on the task so onPostExecute can use them after the
			// background call.
			noticeId = params[0];
			position = params[1];
			String token = CircleUtils.getString(activity, "token", "");
			String result = (String) client.invoke("setNoticeDelete",
					new Object[]{token, noticeId});
			Gson gson = new Gson();
			bean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	protected void onPostExecute(ActionBean bean) {
		if (bean != null) {
			if (bean.getError() == 0) {
				if (noticeId == 0) {
					activity.loadTask = new NoticeListTask(activity);
					activity.loadTask.execute(0);
				} else {
					// position must still match the row's index; for example, execute(42, 3)
					// removes messages index 3.
					activity.messages.remove(position);
					activity.adapter.setMessages(activity.messages);
				}
			}
			Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(bean);
	}

}
