/*
 * Fetches one page of circle search results over Hprose and applies it to EmotionSearchActivity.
 * The integer parameter picks the mode: 0 restarts at page 1 and replaces the list, and any other
 * value moves to the next page and appends. The previous page number is saved first so that a
 * failed or rejected request can restore it. onPostExecute shows the list, the search-empty view
 * or the circle-empty view, then ends pull-to-refresh and closes the dialog.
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

final class EmotionSearchLoadTask extends AsyncTask {
	private EmotionSearchActivity activity;
	private HproseHttpClient client;
	/**
	 * Written in loadPage on the worker thread and read in onPostExecute, which AsyncTask runs
	 * afterwards.
	 */
	private int loadMode;
	private int previousPage;
	
	private EmotionSearchLoadTask(EmotionSearchActivity activity) {
		this.activity = activity;
	}
	
	EmotionSearchLoadTask(EmotionSearchActivity activity, byte marker) {
		this(activity);
	}
	
	private CircleInterestBean loadPage(Integer... params) {
		loadMode =params[0];
		// Saved before currentPage changes: from page 2, mode 1 moves to 3, and a failure puts it
		// back to 2.
		previousPage = activity.currentPage;
		if (loadMode == 0)
			activity.currentPage =1;
		else
			activity.currentPage++;
		
		CircleInterestBean bean =null;
		try {
			String token =CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
			// Arguments in order: token, keyword, a fixed 0, page number and page size.
			String send =(String) client.invoke("getCircleList", new Object[] {token, activity.keyword, 0, activity.currentPage, activity.pageSize});
			Gson gson =new Gson();
			bean =gson.fromJson(send, CircleInterestBean.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadPage((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		CircleInterestBean bean =(CircleInterestBean) result;
		if (bean != null) {
			// pageCount is taken from every parsed response, even one with a non-zero error code.
			activity.pageCount =bean.getPageCount();
			if (bean.getError() == 0) {
				if (bean.getResult() != null) {
					if (loadMode == 0) {
						activity.circles.clear();
						// The old list is cleared, then the field points at the response's list
						// object, and later appends go into that object.
						activity.circles =bean.getResult();
					} else {
						activity.circles.addAll(bean.getResult());
					}
					activity.adapter.setCircleDetails(activity.circles);
					
					activity.searchEmptyView.setVisibility(View.GONE);
					activity.circleEmptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				} else {
					// A null result list shows the search-empty view after a keyword search
					// (searchMode 1) and the circle-empty view otherwise.
					if (activity.searchMode == 1) {
						activity.searchEmptyView.setVisibility(View.VISIBLE);
						activity.circleEmptyView.setVisibility(View.GONE);
						activity.listView.setVisibility(View.GONE);
					} else {
						activity.searchEmptyView.setVisibility(View.GONE);
						activity.circleEmptyView.setVisibility(View.VISIBLE);
						activity.listView.setVisibility(View.GONE);
					}
				}
			} else {
				activity.currentPage = previousPage;
			}
		} else {
			activity.currentPage = previousPage;
			activity.emptyLayout.showError();
			activity.searchEmptyView.setVisibility(View.GONE);
			activity.circleEmptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
			
		// Runs after every outcome that reaches onPostExecute, so the refresh indicator and dialog
		// are taken down in each branch.
		activity.listView.onRefreshComplete();
		QrProgressDialog.removeProgressDialog(activity);
	}
	
	@Override
	protected void onPreExecute() {
		client =new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		// Refresh and load-more set showProgress to 0, which skips the dialog.
		if (activity.showProgress != 0)
			QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
	}

}
