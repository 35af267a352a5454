/*
 * Fetches one page of nearby people through an RPC call and applies it to NearbyPeopleFragment.
 * onPreExecute builds the client on the main thread. doInBackground moves pageIndex, calls
 * getNearbyList with the stored token, page and page size, and parses the JSON reply with Gson.
 * onPostExecute replaces or extends the list, or shows an empty or error state and restores the
 * previous page. The Integer argument picks the mode: 0 reloads from page 1, and any other value
 * fetches the next page.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.NearbyPeopleListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class NearbyPeopleLoadTask extends AsyncTask<Object, Object, Object> {
	private HproseHttpClient api;
	private int loadType;
	/**
	 * The page number before this run, restored when the request fails so a later load retries the
	 * same page.
	 */
	private int previousPage;
	private NearbyPeopleFragment fragment;
	
	private NearbyPeopleLoadTask(NearbyPeopleFragment fragment) {
		this.fragment=fragment;
	}
	

	private NearbyPeopleListBean fetchNearby(final Integer... params) {
		loadType = params[0];
		previousPage = fragment.pageIndex;
		if (loadType == 0) {
			fragment.pageIndex = 1;
		} else {
			// For example, pageIndex 2 becomes 3 and page 3 is requested; after an error reply or
			// no reply it goes back to 2.
			fragment.pageIndex += 1;
		}
		NearbyPeopleListBean nearbyPeopleListBean = null;
		try {
			final String token = CircleUtils.getString(fragment.getActivity(),
					"token", "");
			final String json = (String) api
					.invoke("getNearbyList",
							new Object[] { token, fragment.pageIndex,
									fragment.pageSize });
			final Gson gson = new Gson();
			nearbyPeopleListBean = gson.fromJson(json,
					NearbyPeopleListBean.class);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Null when the call or the parsing throws, which onPostExecute reports as a network
		// timeout.
		return nearbyPeopleListBean;
	}

	@Override
	protected final Object doInBackground(Object[] aobj) {
		return fetchNearby((Integer[]) aobj);
	}

	@Override
	protected final void onPostExecute(Object ress) {
		NearbyPeopleListBean ress1 = (NearbyPeopleListBean) ress;
		try {
			if (ress1 != null) {
				// pageCount is taken from any non-null reply, even one carrying an error code.
				fragment.pageCount = ress1.getPageCount();
				if (ress1.getError() == 0) {
					if (ress1.getResult() != null) {
						if (loadType == 0) {
							fragment.nearbyList.clear();
							// A reload clears the old list and then swaps in the reply's list
							// object, so setPeople follows to hand the adapter the new list.
							fragment.nearbyList = ress1.getResult();
						} else {
							fragment.nearbyList.addAll(ress1.getResult());
						}
						fragment.adapter.setPeople(fragment.nearbyList);
						fragment.emptyView.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
					} else {
						// A reply with no result rows shows the empty state only when nothing is
						// listed yet; on a later page it changes nothing.
						if (fragment.nearbyList == null
								|| fragment.nearbyList.size() == 0) {
							
							fragment.emptyView.setVisibility(View.GONE);
							fragment.listView.setVisibility(View.VISIBLE);
							
							if (loadType == 0) {
								fragment.nearbyList.clear();
								fragment.adapter.setPeople(fragment.nearbyList);
							}
							fragment.emptyLayout.showEmpty();
						}
					}
				} else {
					
					fragment.pageIndex = previousPage;
					fragment.emptyLayout.setErrorMessage("访问失败,请重试！");
					fragment.emptyLayout.showError();
					fragment.emptyView.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
					Toast.makeText(fragment.getActivity(),
							ress1.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				fragment.pageIndex = previousPage;
				fragment.emptyLayout.setErrorMessage("网络超时,请重试！");
				fragment.emptyLayout.showError();
				fragment.emptyView.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.getActivity(), "网络超时",
						Toast.LENGTH_SHORT).show();
			}
			// Ends the pull-to-refresh indicator on every outcome that reaches this line.
			fragment.listView.onRefreshComplete();
			super.onPostExecute(ress);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		api = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		api.setTimeout(10000);
	}

	NearbyPeopleLoadTask(NearbyPeopleFragment nearbypeoplefragment, byte byte0) {
		this(nearbypeoplefragment);
	}
}
