/*
 * Loads one page of the user's point records into the point detail list. Mode 0 reloads from page
 * 1 and replaces the list; any other mode appends the next page. loadScores moves the activity's
 * pageNo before the request and remembers the old value, and onPostExecute restores it when the
 * load fails. The client is built in onPreExecute, which runs before doInBackground uses it.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserScoreListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * @功能 获取积分收益信息
 * 
 */
final class UserScoreListTask extends AsyncTask {

	private UserPointaDetailActivity activity;
	private HproseHttpClient client;
	/**
	 * Taken from the first execute argument: 0 means reload, any other value means append.
	 */
	private int mode;
	/**
	 * The pageNo value before this task changed it. It is put back on failure, so a failed load
	 * can be retried for the same page.
	 */
	private int previousPage;

	 UserScoreListTask(UserPointaDetailActivity activity) {
		this.activity = activity;
	}

	UserScoreListTask(UserPointaDetailActivity activity, byte unused) {
		this(activity);
	}

	private UserScoreListBean loadScores(Integer... params) {
		mode = params[0];
		// pageNo is changed before the request. For example, pageNo 2 in mode 1 requests page 3,
		// and if the call fails pageNo goes back to 2.
		previousPage = activity.pageNo;
		if (mode == 0) {
			activity.pageNo = 1;
		} else {
			activity.pageNo++;
		}
		UserScoreListBean bean = null;
		try {
			String token = CircleUtils.getPreference(activity, "token", "");
			String response = (String) client.invoke("getUserScoreList",
					new Object[] { token, activity.pageNo, activity.pageSize });
			Gson gson = new Gson();
			bean = gson.fromJson(response, UserScoreListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadScores((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserScoreListBean bean = (UserScoreListBean) result;
		if (bean != null) {
			if (bean.getError() == 0) {
				if (bean.getResult() != null) {
					// pageCount is updated only when a result list arrives, and the load-more
					// listener compares pageNo with it.
					activity.pageCount = bean.getPageCount();
					activity.emptyText.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					if (mode == 0) {
						activity.scoreList.clear();
						// The old list object is cleared before the field is pointed at the new
						// result. The adapter then gets the new list through setScores.
						activity.scoreList = bean.getResult();
					} else {
						activity.scoreList.addAll(bean.getResult());
					}
					activity.scoreAdapter.setScores(activity.scoreList);
				} else {
					// A null result in append mode keeps the rows already shown but still shows
					// the empty-data message.
					if (mode == 0) {
						activity.scoreList.clear();
						activity.scoreAdapter.setScores(activity.scoreList);
					}
					activity.emptyLayout.setEmptyMessage(activity
							.getResources().getString(
									R.string.empty_data_source));
					activity.emptyLayout.showEmpty();
					activity.emptyText.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}

			} else {
				// A non-zero error code restores the page, shows a failure message in the empty
				// layout, and shows the server's message.
				activity.pageNo = previousPage;
				activity.emptyLayout.setEmptyMessage("获取数据失败");
				activity.emptyLayout.showEmpty();
				activity.emptyText.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			activity.pageNo = previousPage;
			activity.emptyLayout.showError();
			activity.emptyText.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, so the pull-to-refresh indicator always stops.
		activity.listView.onRefreshComplete();
		super.onPostExecute(bean);
	}

	@Override
	protected final void onPreExecute() {

		client = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}

}
