/*
 * Loads one page of coupons for CouponFragment through a remote Hprose HTTP call and applies it to
 * the fragment's list. The argument picks the mode: 0 reloads from page 1 and replaces the list,
 * and any other value fetches the next page and appends it. pageIndex is moved before the request.
 * It is restored from previousPage when the call fails or the server reports an error, so it keeps
 * naming the last page actually shown.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.MyCouponListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 获取优惠券
 */
final class CouponListTask extends
		AsyncTask<Integer, Void, MyCouponListBean> {
	private CouponFragment fragment;
	private int loadMode; // 加载方式 0为加载最新,1为加载更多
	private int previousPage;
	private HproseHttpClient client;

	CouponListTask(CouponFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The client is built here, on the UI thread, before doInBackground uses it.
	 */
	@Override
	protected void onPreExecute() {
		// 创建远程连接
		client = new HproseHttpClient(
				"https://app.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000); // 超时设置
	}

	private MyCouponListBean loadCoupons(Integer... params) {
		loadMode = params[0];
		previousPage = fragment.pageIndex;
		// Example: pageIndex 2 in mode 1 requests page 3; if that load fails, onPostExecute puts
		// pageIndex back to 2.
		if (loadMode == 0) {// 加载最新
			fragment.pageIndex = 1;
		} else {
			fragment.pageIndex++;
		}
		MyCouponListBean couponBean = null;

		try {
			String token = CircleUtils.getSharedString(fragment.getActivity(), "token", "");
			String couponString = (String) client.invoke("getCouponList", new Object[] { token, "", fragment.catId, fragment.pageIndex,
							fragment.pageSize });
			Gson gson = new Gson();
			couponBean = gson.fromJson(couponString, MyCouponListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponBean;
	}

	@Override
	protected MyCouponListBean doInBackground(Integer... params) {

		return loadCoupons(params);
	}

	@Override
	protected void onPostExecute(MyCouponListBean couponListBean) {
		int error = -1;
		String message = "";

		try {
			if (couponListBean != null) {
				fragment.totalPages = couponListBean.getPageCount();
				error = couponListBean.getError();
				message = couponListBean.getMessage();
				if (error == 0) {
					if (couponListBean.getResult() != null) {
						// 加载最新
						if (loadMode == 0) {
							fragment.couponList.clear();
							fragment.couponList = couponListBean.getResult();
						} else {// 加载更多
							fragment.couponList.addAll(couponListBean.getResult());
						}
						fragment.couponAdapter.setCoupons(fragment.couponList);
						fragment.noneTextView.setVisibility(View.GONE);
						fragment.pullListView.setVisibility(View.VISIBLE);
					} else {
						// A null result is shown as empty. In mode 0 the old list is cleared
						// first, while in load-more mode the existing rows stay.
						if (loadMode == 0) {
							fragment.couponList.clear();
							fragment.couponAdapter.setCoupons(fragment.couponList);
						}
						fragment.emptyLayout.showEmpty();
						fragment.noneTextView.setVisibility(View.GONE);
						fragment.pullListView.setVisibility(View.VISIBLE);
					}

				} else {// 出错处理
					fragment.pageIndex = previousPage;
					Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
				}
			} else {
				fragment.pageIndex = previousPage;
				fragment.emptyLayout.showError();
				
				fragment.noneTextView.setVisibility(View.GONE);
				fragment.pullListView.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.getActivity(), "\u7f51\u7edc\u8d85\u65f6", Toast.LENGTH_SHORT).show();
			}
			// Ends the pull-to-refresh animation whatever the outcome; any exception in this
			// method is printed and swallowed.
			fragment.pullListView.onRefreshComplete();
			super.onPostExecute(couponListBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
