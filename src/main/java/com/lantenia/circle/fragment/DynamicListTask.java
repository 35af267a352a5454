/*
 * Loads pages of dynamics for a DynamicListFragment and drives its list, empty-state and error
 * views. The remote client is created in onPreExecute, which AsyncTask runs on the main thread
 * before doInBackground, so the client is ready when the fetch uses it. The load type passed to
 * execute picks a first-page reload (0) or the next page. The fragment's page counter is rolled
 * back when the call fails. Each path inside the try ends the list's pull-to-refresh.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleDynamicListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class DynamicListTask extends AsyncTask<Integer, Void, CircleDynamicListBean> {

	private DynamicListFragment fragment;
	private HproseHttpClient client;
	private int loadType;
	private int previousPage;

	DynamicListTask(DynamicListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	DynamicListTask(DynamicListFragment fragment, byte marker) {
		this(fragment);
	}

	/**
	 * Same paging rule as CircleInterestTask: type 0 requests page 1, otherwise page+1. For
	 * example, page 2 with type 1 asks for page 3, and a failure restores 2.
	 */
	private CircleDynamicListBean fetchDynamicList(Integer... params) {
		loadType = params[0];
		previousPage = fragment.page;
		if (loadType == 0)
		    fragment.page = 1;
		else 
		    fragment.page += 1;
		try {
			CircleDynamicListBean dynamicListBean = null;
			// Arguments in order: stored token, page number and page size.
			String result = (String) client.invoke("getDynamicList", new Object[] { CircleUtils.getConfigString(fragment.getActivity(), "token", ""), fragment.page, fragment.pageSize});
			dynamicListBean = new Gson().fromJson(result, CircleDynamicListBean.class);
			return dynamicListBean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
    protected final void onPreExecute() {
		// fetchDynamicList uses this client without a null check, so it has to be created here,
		// before doInBackground runs.
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
    }

	@Override
	protected final CircleDynamicListBean doInBackground(Integer... params) {
		return fetchDynamicList(params);
	}

	@Override
	protected final void onPostExecute(CircleDynamicListBean result) {
		try {
			if (result != null) {
			    // pageCount is copied from any non-null response, including error responses.
			    fragment.pageCount = result.getPageCount();
				if (result.getError() == 0) {
					if (result.getResult() != null) {
					    if (loadType == 0) {
						    fragment.dynamics.clear();
						    fragment.dynamics = result.getResult();
						} else {
						    fragment.dynamics.addAll(result.getResult());
						}
					    // The adapter is given the list again because a fresh load may have
					    // replaced the fragment's reference.
					    fragment.adapter.replaceBeans(fragment.dynamics);
					    fragment.noDataView.setVisibility(View.GONE);
		                fragment.listView.setVisibility(View.VISIBLE);
					} else if (fragment.dynamics == null || fragment.dynamics.size() == 0) {
					    fragment.noDataView.setVisibility(View.GONE);
		                fragment.listView.setVisibility(View.VISIBLE);
					    if (loadType == 0) {
						    fragment.dynamics.clear();
						    fragment.adapter.replaceBeans(fragment.dynamics);
						}
					    fragment.emptyLayout.showEmpty();
					}
				} else {
				    // Server error: restore the page, put an error message in the empty layout and
				    // show the server's message.
				    fragment.page = previousPage;
				    fragment.emptyLayout.setErrorMessage("访问失败,请重试！");
                    fragment.emptyLayout.showError();
                    fragment.noDataView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
					Toast.makeText(fragment.getActivity(), result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
			    // A null result covers timeouts and parse failures; it gets the same rollback with
			    // a timeout message.
			    fragment.page = previousPage;
			    fragment.emptyLayout.setErrorMessage("网络超时,请重试！");
                fragment.emptyLayout.showError();
                fragment.noDataView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.getActivity(), "网络超时", Toast.LENGTH_SHORT).show();
			}
			fragment.listView.onRefreshComplete();
			super.onPostExecute(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
