/*
 * Loads one page of circles from the remote Hprose service and merges it into CircleListActivity's
 * list, adapter and empty-state views. A parameter of 0 reloads from page one and replaces the
 * list, while any other value requests the next page and appends. The task advances the activity's
 * pageNo before the remote call. It restores the earlier value when the server reports an error or
 * nothing comes back, so the same page is requested again next time.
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

/**
 * @see 异步加载圈子列表数据
 */
final class CircleListTask extends AsyncTask<Integer, Integer, CircleInterestBean> {

	private CircleListActivity activity;
	private HproseHttpClient client;
	private int pageMode;
	/**
	 * Page number held before this run changed it, written back to the activity on failure.
	 */
	private int previousPage;

	CircleListTask(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		// Pull-to-refresh and load-more set showProgress to 0, so only searches show the dialog.
		if (activity.showProgress != 0) {
			QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
		}
	}

	@Override
	protected CircleInterestBean doInBackground(Integer... params) {
		CircleInterestBean interestBean = null;
		pageMode = params[0];
		previousPage = activity.pageNo;
		// Example: with pageNo 3, mode 1 requests page 4 and mode 0 requests page 1.
		if (pageMode == 0) {
			activity.pageNo = 1;
		} else {
			activity.pageNo++;
		}
		try {
			String token = CircleUtils.getString(activity.getApplicationContext(), "token", "");
			String result = (String) client.invoke("getCircleList", new Object[]{token, activity.keyword, activity.catId,
					activity.pageNo, activity.pageSize});
			Gson gson = new Gson();
			interestBean = gson.fromJson(result, CircleInterestBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interestBean;
	}

	@Override
	protected void onPostExecute(CircleInterestBean circleInterestBean) {
		if (circleInterestBean != null) {
			// pageCount is taken even when error is nonzero; the load-more listener compares it
			// with pageNo to decide whether another page exists.
			activity.pageCount = circleInterestBean.getPageCount();
			if (circleInterestBean.getError() == 0) {
				if (circleInterestBean.getResult() != null) {
					if (pageMode == 0) {
						activity.circleList.clear();
						// The old list is emptied, then the field is pointed at the server's list,
						// so later appends go into the server's list.
						activity.circleList = circleInterestBean.getResult();
					} else {
						activity.circleList.addAll(circleInterestBean.getResult());
					}
					activity.circleAdapter.setCircles(activity.circleList);
					activity.noneSearchText.setVisibility(View.GONE);
					activity.noneCircleText.setVisibility(View.GONE);
					activity.circleListView.setVisibility(View.VISIBLE);
				} else {
					// isRefreshing is set to 1 by the search listener, so an empty result after a
					// search shows the no-search-result text instead of the no-circle text.
					if (activity.isRefreshing == 1) {
						activity.noneSearchText.setVisibility(View.VISIBLE);
						activity.noneCircleText.setVisibility(View.GONE);
						activity.circleListView.setVisibility(View.GONE);
					} else {
						activity.noneSearchText.setVisibility(View.GONE);
						activity.noneCircleText.setVisibility(View.VISIBLE);
						activity.circleListView.setVisibility(View.GONE);
					}
				}
			} else {
				activity.pageNo = previousPage;
			}
		} else {
			activity.pageNo = previousPage;
			activity.emptyLayout.showError();
			activity.noneSearchText.setVisibility(View.GONE);
			activity.noneCircleText.setVisibility(View.GONE);
			activity.circleListView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		// Runs on every outcome so the pull-to-refresh indicator stops and any progress dialog is
		// dismissed.
		activity.circleListView.onRefreshComplete();
		QrProgressDialog.removeProgressDialog(activity);
	}

}
