/*
 * Loads one page of notices from the remote Hprose service into CircleMessageActivity. A parameter
 * of 0 reloads from page one and replaces the list, while any other value asks for the next page
 * and appends to it. pageNo is advanced before the call and restored on a server error or a
 * missing response. Every outcome ends by stopping the refresh indicator and removing the progress
 * dialog.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleMessageBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * @see 异步加载通知列表数据
 */
final class NoticeListTask extends AsyncTask<Integer, Integer, CircleMessageBean> {

	private CircleMessageActivity activity;
	private int loadMode;
	/**
	 * Page number held before this run changed it, used to roll back pageNo.
	 */
	private int previousPage;

	NoticeListTask(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CircleMessageBean doInBackground(Integer... params) {
		CircleMessageBean messageBean = null;
		// The client is built inside doInBackground, so its setup runs off the main thread.
		HproseHttpClient client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		loadMode = params[0];
		previousPage = activity.pageNo;
		// Example: with pageNo 2, mode 1 requests page 3 and mode 0 requests page 1.
		if (loadMode == 0) {
			activity.pageNo = 1;
		} else {
			activity.pageNo++;
		}
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String result = (String) client.invoke("getNoticeList", new Object[]{token, activity.pageNo, activity.pageSize});
			Gson gson = new Gson();
			messageBean = gson.fromJson(result, CircleMessageBean.class);
		} catch (Exception e) {
			// Any failure leaves messageBean null, which onPostExecute treats as a network error.
			e.printStackTrace();
		}
		return messageBean;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (isCancelled())
			return;
	}

	@Override
	protected void onPostExecute(CircleMessageBean bean) {
		if (bean != null) {
			activity.pageCount = bean.getPageCount();
			// Rows are shown only when the server reports no error and returns a list.
			if (bean.getError() == 0 && bean.getResult() != null) {
				if (loadMode == 0) {
					activity.messages.clear();
					activity.messages = bean.getResult();
				} else {
					activity.messages.addAll(bean.getResult());
				}
				activity.adapter.setMessages(activity.messages);
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			} else {
				// A null result with error 0 keeps the advanced page, so a load-more from page 2
				// leaves pageNo at 3; only a server error restores it.
				if (bean.getError() != 0) {
					activity.pageNo = previousPage;
				}
				// On a reload the old rows are dropped so they don't stay visible behind the empty
				// state.
				if (loadMode == 0) {
					activity.messages.clear();
					activity.adapter.setMessages(activity.messages);
				}
				activity.emptyLayout.showEmpty();
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
		} else {
			// A missing response rolls back the page and shows the error state with a toast.
			activity.pageNo = previousPage;
			activity.emptyLayout.showError();
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		activity.listView.onRefreshComplete();
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(bean);
	}

}
