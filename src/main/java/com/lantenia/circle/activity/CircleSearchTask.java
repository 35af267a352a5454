/*
 * Fetches one page of circles matching activity.searchKeyword from the remote getCircleList method
 * and shows them in the search activity. onPreExecute builds the Hprose client and may show a
 * progress dialog. doInBackground moves pageNo and decodes the JSON reply with Gson. onPostExecute
 * replaces or extends circleList and switches between the list, no-result and empty views. The
 * value passed to execute picks the mode: 0 reloads page 1, and any other value loads the next
 * page.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class CircleSearchTask extends AsyncTask<Integer, Object, CircleInterestBean> {
	private CircleSearchActivity activity;

	 CircleSearchTask(CircleSearchActivity activity) {
		this.activity = activity;
	}

	CircleSearchTask(CircleSearchActivity activity, byte unused) {
		this(activity);
	}

	private HproseHttpClient client;
	/**
	 * 0 for refresh, anything else for load more; onPostExecute reads it to decide between
	 * replacing and appending.
	 */
	private int refreshMode;
	/**
	 * pageNo before this request, restored when the call fails so that the next load more asks for
	 * the same page. For example, on page 2 a load more sets pageNo to 3, and a failure puts it
	 * back to 2.
	 */
	private int previousPage;

	@Override
	protected CircleInterestBean doInBackground(Integer... params) {
		refreshMode = params[0];
		previousPage = activity.pageNo;
		if (refreshMode == 0) {
			activity.pageNo = 1;
		} else {
			activity.pageNo++;
		}
		try {
			String tokenString = CircleUtils.getSharedString(activity
					.getApplicationContext(), "token", "");
			String result = (String) client.invoke("getCircleList", // 自定义远程方法名
					new Object[] { tokenString, activity.searchKeyword,
							0, activity.pageNo,
							activity.pageSize });
			CircleInterestBean readValue = new Gson().fromJson(result,
					CircleInterestBean.class);
			return readValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(CircleInterestBean result) {
		if (result != null) {
			// 总页数
			activity.pageCount = result.getPageCount();
			// The list is updated only on a zero error code. Any other code just rolls pageNo
			// back, though pageCount has already been overwritten.
			if (result.getError() == 0) {
				if (result.getResult() != null) {
					if (refreshMode == 0) {
						activity.circleList.clear();
						activity.circleList = result
								.getResult();
					} else {
						activity.circleList.addAll(result
								.getResult());
					}
					activity.circleAdapter
							.setCircles(activity.circleList);
					activity.noSearchResultView.setVisibility(View.GONE);
					activity.noCircleView.setVisibility(View.GONE);
					activity.circleListView.setVisibility(View.VISIBLE);
					// 文本提示没有圈子
				} else if (activity.refreshPage == 1) {
					activity.noSearchResultView.setVisibility(View.VISIBLE);
					activity.noSearchResultView.setText("没有搜索结果");
					activity.noCircleView.setVisibility(View.GONE);
					activity.circleListView.setVisibility(View.GONE);
				} else {
					activity.noSearchResultView.setVisibility(View.GONE);
					activity.noCircleView.setVisibility(View.VISIBLE);
					activity.circleListView.setVisibility(View.GONE);
				}
			} else {
				activity.pageNo = previousPage;
			}
		} else {
			activity.pageNo = previousPage;
			// 空数据显示刷新
			activity.emptyLayout.showError();
			activity.noSearchResultView.setVisibility(View.GONE);
			activity.noCircleView.setVisibility(View.GONE);
			activity.circleListView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
		// Runs on every outcome, so the pull header stops loading and any dialog is removed.
		activity.circleListView.onRefreshComplete();
		QrProgressDialog.removeProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		// 引入webService
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000); // 设置超时时间
		if (activity.showProgress != 0) {
			QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
		}
	}
}
