/*
 * Fetches one page of the user's expired coupons from a remote Hprose service and applies it to
 * ExpiredCouponFragment. The integer argument picks the mode: 0 reloads page 1 and replaces the
 * list, any other value requests the next page and appends to it. The fragment's pageIndex is
 * changed before the call and put back on any failure, so a later load asks for the same page
 * again. All view updates happen in onPostExecute on the UI thread.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.MyCouponListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class ExpiredCouponTask extends AsyncTask<Integer, Void, MyCouponListBean> {

	private HproseHttpClient client;
	private int loadMode;
	private int previousPage;
	private ExpiredCouponFragment fragment;

	ExpiredCouponTask(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		// A new client is made for each run, with a 10000 ms timeout.
		client = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}

	@Override
	protected MyCouponListBean doInBackground(Integer... arg0) {
		MyCouponListBean json = null;
		// 0: 刷新第一页，其他: 加载下一页
		loadMode = arg0[0];
		// Kept so a failure can undo the page change: with pageIndex 2 and mode 1, page 3 is
		// requested, and an error sets pageIndex back to 2.
		previousPage = fragment.pageIndex;
		if (loadMode == 0) {
			fragment.pageIndex = 1;
		} else {
			fragment.pageIndex++;
		}
		try {
			// The stored login token is sent with each request; when none is stored, the fallback
			// given here is sent.
			String token = CircleUtils.getString(fragment.getActivity(), "token",
					"");
			String result = (String) client
					.invoke("getCouponListBySelf",
							new Object[] { token, fragment.couponType,
									fragment.pageIndex, fragment.pageSize });
			// Any failure in the remote call or in Gson parsing leaves json null, which
			// onPostExecute handles as a network error.
			json = new Gson().fromJson(result, MyCouponListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	protected void onPostExecute(MyCouponListBean result) {
		try {
			if (result != null) {
				// pageCount is taken from every non-null response, including error responses.
				fragment.pageCount = result.getPageCount();
				if (result.getError() == 0) {
					// A missing result list counts as empty rather than as an error, and the
					// current coupons are left as they are.
					if (result.getResult() != null) {
						if (loadMode == 0) {
							// The old list is cleared before the reference is swapped, so anything
							// still holding it, such as the adapter, sees it empty until
							// setCoupons hands over the new list.
							fragment.coupons.clear();
							fragment.coupons = result.getResult();
						} else {
							fragment.coupons.addAll(result.getResult());
						}
						fragment.adapter.setCoupons(fragment.coupons);
						fragment.noCouponText.setVisibility(View.GONE);
						fragment.noCouponLayout.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
					} else {
						fragment.emptyLayout.showEmpty();
						fragment.noCouponText.setVisibility(View.GONE);
						fragment.noCouponLayout.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
					}
				} else {
					// Server-reported error: the page is restored and the server's message is
					// shown, and the list and empty views are left untouched.
					fragment.pageIndex = previousPage;
					Toast.makeText(fragment.getActivity(),
							result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				// No parsed response: the page is restored and the error state with its retry
				// button is shown.
				fragment.pageIndex = previousPage;
				fragment.emptyLayout.showError();
				fragment.noCouponText.setVisibility(View.GONE);
				fragment.noCouponLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.getActivity(), "网络超时", Toast.LENGTH_SHORT)
						.show();
			}
			// Ends the pull-to-refresh animation on every path that gets this far; any exception
			// in this method is only logged.
			fragment.listView.onRefreshComplete();
			super.onPostExecute(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
