package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

/**
 * 异步加载用户加入的圈子列表
 *
 */
final class CircleListByJoinedTask extends AsyncTask {

	private CircleListByJoinedActivity activity;

	private int loadType;

	CircleListByJoinedTask(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	private CircleInterestBean loadCircles(Integer... params) {
		CircleInterestBean data = null;

		hprose.a.e client = new hprose.a.e("http://app.service.example/index.php/Service/ServiceInterface11");
		client.a(10000);
		loadType = params[0];
		if (loadType == 0) {
			activity.pageIndex = 1;
		} else {
			activity.pageIndex += 1;
		}
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String serviceResult = (String) client.a("getCircleListByJoined", new Object[] { token, activity.keyword, activity.pageIndex, activity.pageSize });
			Gson gson = new Gson();
			data = gson.fromJson(serviceResult, CircleInterestBean.class);
		} catch (Exception e) {
			data = null;
			e.printStackTrace();
		}

		return data;
	}

	@Override
	protected Object doInBackground(Object... params) {
		CircleInterestBean data = loadCircles((Integer[]) params);
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		CircleInterestBean data = (CircleInterestBean) result;

		if (data != null) {
			activity.totalPages = data.getPageCount();
			if (data.getError() == 0) {
				Intent intent = new Intent();
				intent.setAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
				activity.sendBroadcast(intent);
				if (data.getResult() != null) {
					if (loadType == 0) {
						activity.circleList.clear();
						activity.circleList = data.getResult();
					} else {
						activity.circleList.addAll(data.getResult());
					}
					activity.circleAdapter.updateData(activity.circleList);
					activity.loadingView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				} else {
					if (loadType == 0) {
						activity.circleList.clear();
						activity.circleAdapter.notifyDataSetChanged();
					}
					activity.stateLayout.showEmpty();
					activity.loadingView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.pageIndex -= 1;
			activity.stateLayout.showError();
			activity.loadingView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		activity.listView.p();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
