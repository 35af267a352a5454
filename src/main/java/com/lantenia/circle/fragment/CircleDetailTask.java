/*
 * Loads one circle's details in the background and fills the introduce fragment's views with them.
 * doInBackground calls fetchCircleDetail, which reads the stored token and calls the fragment's
 * remote client with "getCircleDetail", the token and the fragment's circleId. It then parses the
 * returned JSON string with Gson. onPostExecute runs on the main thread and writes the category,
 * creation time, admin nickname, topic count and intro into the fragment's text views. It also
 * refreshes the fragment's hotThemes list. A null result shows a fixed toast, and a non-zero error
 * code shows the server's message.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleDetailBean;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

final class CircleDetailTask extends AsyncTask {

	private CircleIntroduceFragment fragment;

	CircleDetailTask(CircleIntroduceFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns null if the remote call, the cast of the reply to String or the parsing throws.
	 * onPostExecute treats null as a network failure.
	 */
	private CircleDetailBean fetchCircleDetail() {
		String token = CircleUtils.getString(fragment.getActivity(), "token", "");
		CircleDetailBean result;
		try {

			Object json1 = fragment.client.invoke("getCircleDetail", new Object[] {
					token, fragment.circleId });
			Gson gson = new Gson();
			result = gson
					.fromJson((String) json1, CircleDetailBean.class);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	protected final void onPostExecute(Object object) {
		CircleDetailBean circleDetailBean = (CircleDetailBean) object;
		try {
			if (circleDetailBean != null) {
				// Only error code 0 fills the views; any other code shows the server's message and
				// leaves the views as they were.
				if (circleDetailBean.getError() == 0) {
					CircleDetailResultBean resultBean = circleDetailBean
							.getResult();
					fragment.categoryText.setText("圈子分类："
							+ resultBean.getCircleCatName());
					fragment.createTimeText.setText("创建时间："
							+ resultBean.getCreateTime());
					// An empty or null admin nickname gets a fixed placeholder after the label
					// instead of a blank.
					if (!TextUtils.isEmpty(resultBean.getAdminNickName())) {
						fragment.creatorText.setText("管理者昵称："
								+ resultBean.getAdminNickName());
					} else {
						fragment.creatorText.setText("管理者昵称：(空)");
					}
					fragment.themeCountText.setText("话题数量："
							+ resultBean.getThemeCount());
					if (!TextUtils.isEmpty(resultBean.getCircleIntro())) {
						fragment.introText.setText(""
								+ resultBean.getCircleIntro());
					} else {
						fragment.introText.setText("暂无简介");
					}
					// When the server sends no themes or an empty list, the old hot themes stay.
					// Otherwise the list is refilled in place, the adapter is notified and the
					// scroll view returns to the top.
					if ((resultBean.getHotThemes() != null)
							&& (resultBean.getHotThemes().size() > 0)) {
						fragment.hotThemes.clear();
						fragment.hotThemes.addAll(resultBean.getHotThemes());
						fragment.adapter.notifyDataSetChanged();
						fragment.scrollView.smoothScrollTo(0, 0);
					}
				} else {
					Toast.makeText(fragment.getActivity(),
							circleDetailBean.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(fragment.getActivity(),
						"网络超时", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(circleDetailBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final Object doInBackground(Object... arg0) {

		return fetchCircleDetail();
	}

}
