/*
 * Loads a page of the circles the current user has joined, filtered by the activity's keyword, and
 * updates the activity's list, adapter and views. The background step resets pageNo to 1 or
 * advances it by one, keeping the previous value. onPostExecute restores that value on a null
 * response or an error code. A successful response also sends a refresh broadcast before the list
 * is touched.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 异步加载用户加入的圈子列表
 *
 */
final class CircleListByJoinedTask extends AsyncTask {

	private CircleListByJoinedActivity activity;

	private int loadType;

	/**
	 * pageNo as it was before this load, restored on failure.
	 */
	private int prevPageNo;

	CircleListByJoinedTask(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	private CircleInterestBean loadCircles(Integer... params) {
		CircleInterestBean data = null;

		HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		// 0 means a fresh load from page 1; any other value, such as the load-more listener's 1,
		// requests pageNo + 1.
		loadType = params[0];
		prevPageNo = activity.pageNo;
		if (loadType == 0) {
			activity.pageNo = 1;
		} else {
			activity.pageNo += 1;
		}
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String serviceResult = (String) client.invoke("getCircleListByJoined", new Object[] { token, activity.keyword, activity.pageNo, activity.pageSize });
			Gson gson = new Gson();
			data = gson.fromJson(serviceResult, CircleInterestBean.class);
		} catch (Exception e) {
			data = null;
			e.printStackTrace();
		}

		return data;
	}

	@Override
	protected Object doInBackground(Object... params) {
		CircleInterestBean data = loadCircles((Integer) params[0]);
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		CircleInterestBean data = (CircleInterestBean) result;

		if (data != null) {
			// pageTotal bounds the load-more listener and is set from every parsed response.
			activity.pageTotal = data.getPageCount();
			if (data.getError() == 0) {
				Intent intent = new Intent();
				intent.setAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
				activity.sendBroadcast(intent);
				if (data.getResult() != null) {
					// A fresh load adopts the returned list object itself, so later appends modify
					// that list; the adapter receives it through setCircles.
					if (loadType == 0) {
						activity.circles.clear();
						activity.circles = data.getResult();
					} else {
						activity.circles.addAll(data.getResult());
					}
					activity.adapter.setCircles(activity.circles);
					activity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				} else {
					// An empty result on a fresh load clears the list and shows the empty state;
					// on a later page the loaded items stay.
					if (loadType == 0) {
						activity.circles.clear();
						activity.adapter.notifyDataSetChanged();
					}
					activity.emptyLayout.showEmpty();
					activity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}
			} else {
				activity.pageNo = prevPageNo;
				Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// Null means the call or parsing failed; the error layout is shown while the list
			// stays visible.
			activity.pageNo = prevPageNo;
			activity.emptyLayout.showError();
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
