/*
 * Loads the circle category page for HandpickFragment off the main thread, then switches the
 * fragment's views between content, empty and error states. doInBackground calls a remote Hprose
 * HTTP service with the saved login token and parses the returned JSON string with Gson.
 * onPostExecute then runs on the UI thread and writes straight into the fragment's package-private
 * fields. A null result stands for any failure during the fetch.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleAllPageBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 圈子
 */
final class CircleAllPageTask extends
		AsyncTask<Integer, Void, CircleAllPageBean> {

	private HandpickFragment fragment;
	CircleAllPageTask(HandpickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Builds a new client on every run, with a 10 second timeout. The token comes from shared
	 * preferences and defaults to an empty string. Network, timeout, cast and parse exceptions are
	 * all printed and turn into a null return.
	 */
	private CircleAllPageBean fetchCircleAllPage() {
		// 创建远程连接
		HproseHttpClient client = new HproseHttpClient(
				"https://app.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000); // 超时设置

		CircleAllPageBean circle = null;
		try {
			String token = CircleUtils.getSharedString(fragment.activity, "token", "");
			// 远程方法调用获取圈子信息列表
			String circleString = (String) client.invoke("getCircleAllPage",
					new Object[] { token });
			Gson gson = new Gson();
			circle = gson.fromJson(circleString, CircleAllPageBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return circle;
	}

	/**
	 * The Integer arguments are ignored; callers pass 0.
	 */
	@Override
	protected CircleAllPageBean doInBackground(Integer... table) {
		return fetchCircleAllPage();
	}

	@Override
	protected void onPostExecute(CircleAllPageBean bean) {

		if (bean != null) {

			int error = bean.getError();

			if (error == 0) {

				fragment.scrollView.setVisibility(View.VISIBLE);
				fragment.errorLayout.setVisibility(View.GONE);
				// The list is cleared and refilled in place, so circleList stays the same instance
				// when it is handed to the adapter; null categories show the empty text instead.
				if (bean.getResult().getRndCircleCats() != null) {
					fragment.circleList.clear();
					fragment.circleList.addAll(bean.getResult().getRndCircleCats());
					fragment.adapter.setCategories(fragment.circleList);
					fragment.emptyTextView.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
				} else {
					fragment.emptyTextView.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.GONE);
				}
				// Runs after either branch so the list's fixed height follows the new row count.
				HandpickFragment.setListViewHeight(fragment.listView);

			} else {// 出错处理
				fragment.searchLayout.setVisibility(View.GONE);
				fragment.scrollView.setVisibility(View.GONE);
				fragment.errorLayout.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.activity, bean.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			fragment.searchLayout.setVisibility(View.GONE);
			fragment.scrollView.setVisibility(View.GONE);
			fragment.errorLayout.setVisibility(View.VISIBLE);
			Toast.makeText(fragment.activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
	}
}
