/*
 * Loads one page of the user's coupons for the fragment's status and merges it into the fragment's
 * list. doInBackground moves fragment.page to 1 or to the next page, depending on the mode
 * argument. It then calls "getCouponListBySelf" with the token, status, page and pageSize and
 * parses the JSON with Gson. onPostExecute replaces or appends the coupons, stores pageCount and
 * switches the list, empty text and none layout. On failure it restores the earlier page. Both
 * success and failure paths end the pull-to-refresh animation.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.MyCouponListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class CouponListTask3 extends AsyncTask {

	private UnusedCouponFragment fragment;
	// 0 reloads from the first page, otherwise the next page is appended
	private int loadMode;
	/**
	 * Holds the page from before this load, so a failed load can put it back and the same page is
	 * asked for again.
	 */
	private int previousPage;
	private HproseHttpClient client;

	CouponListTask3(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	private MyCouponListBean fetchCoupons(Integer... params) {
		MyCouponListBean result;
		// For example, page 3 with mode 1 requests page 4, and mode 0 requests page 1. The
		// fragment's page changes on the background thread before the request goes out.
		loadMode = params[0];
		previousPage = fragment.page;
		if (loadMode == 0) {
			fragment.page = 1;
		} else {
			fragment.page += 1;
		}
		try {
			String token = CircleUtils.getString(
					fragment.getActivity(), "token", "");

			Object json1 = client.invoke("getCouponListBySelf",
					new Object[] { token, fragment.status, fragment.page,
							fragment.pageSize });
			Gson gson = new Gson();
			result = gson
					.fromJson((String) json1, MyCouponListBean.class);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	protected final void onPostExecute(Object object) {
		MyCouponListBean circleListBean = (MyCouponListBean) object;
		try {
			if (circleListBean != null) {
				// pageCount is stored even for an error reply. CouponLoadMoreListener3 compares
				// page against this value.
				fragment.pageCount = circleListBean.getPageCount();
				if (circleListBean.getError() == 0) {
					if (circleListBean.getResult() != null) {
						// Mode 0 makes the server's list the fragment's list. Mode 1 appends, so a
						// second page of 10 items gives 20 rows.
						if (loadMode == 0) {
							fragment.coupons.clear();
							fragment.coupons = circleListBean.getResult();
						} else {
							fragment.coupons.addAll(circleListBean.getResult());
						}
						fragment.adapter.setCoupons(fragment.coupons);
						fragment.emptyText.setVisibility(View.GONE);
						fragment.noneLayout.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
					} else {
						// Error 0 with no result list shows the empty state. A reload clears the
						// rows, but an append keeps the rows already loaded.
						fragment.emptyLayout.showEmpty();
						if (loadMode == 0) {
							fragment.coupons.clear();
							fragment.adapter.setCoupons(fragment.coupons);
						}
						fragment.emptyText.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.noneLayout.setVisibility(View.GONE);
					}
				} else {
					// Undoes the page change from fetchCoupons, so the next load-more asks for the
					// same page again.
					fragment.page = previousPage;
					Toast.makeText(fragment.getActivity(),
							circleListBean.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// A null result means the call or parsing failed: the page is restored and the
				// error state is shown with a fixed toast.
				fragment.page = previousPage;
				fragment.emptyLayout.showError();
				fragment.emptyText.setVisibility(View.GONE);
				fragment.noneLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.getActivity(),
						"网络超时", Toast.LENGTH_SHORT).show();
			}
			// Stops the pull-to-refresh animation for success and failure alike.
			fragment.listView.onRefreshComplete();
			super.onPostExecute(circleListBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final Object doInBackground(Object... arg0) {
		return fetchCoupons((Integer[]) arg0);
	}

	protected final void onPreExecute() {
		client = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}

}
