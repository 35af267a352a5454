/*
 * Joins or leaves a circle in the background, then updates the circle detail screen to match.
 * doInBackground flips the activity's joinState before the API call, and onPostExecute reads that
 * new value to choose which buttons to show. If the reply is missing or reports an error,
 * onPostExecute flips the state back. The progress dialog opened in onPreExecute is closed at the
 * end of onPostExecute on every path.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleGroupChatListBean;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

/**
 * @see 异步加入或退出圈子
 */
final class JoinQuitCircleTask extends AsyncTask<Object, Integer, CircleGroupChatListBean> {

	/**
	 * Supplies the request parameters and the views that are updated afterwards.
	 */
	private CircleDetailActivity activity;

	JoinQuitCircleTask(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
	}

	@Override
	protected CircleGroupChatListBean doInBackground(Object... arg0) {
		CircleGroupChatListBean bean = null;
		try {
			// A state of 0 means not joined, so a join is sent. The state is flipped before the
			// request so that onPostExecute sees the new state.
			if (activity.joinState == 0) {
				activity.joinState = 1;
				String result = (String) activity.apiClient.invoke("setCircleUserJoin", new Object[]{activity.token,
						activity.circleId, activity.pmoKey});
				Gson gson = new Gson();
				bean = gson.fromJson(result, CircleGroupChatListBean.class);
			} else {
				activity.joinState = 0;
				String result = (String) activity.apiClient.invoke("setCircleUserQuit", new Object[]{activity.token,
						activity.circleId});
				Gson gson = new Gson();
				bean = gson.fromJson(result, CircleGroupChatListBean.class);
			}
		} catch (Exception e) {
			// Any failure, including a reply that cannot be parsed, leaves bean null, and
			// onPostExecute reports that as a network error.
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	protected void onPostExecute(CircleGroupChatListBean resultBean) {
		if (resultBean != null) {
			// An error code of 0 means the change was accepted.
			if (resultBean.getError() == 0) {
				activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_CIRCLE"));
				if (activity.joinState == 0) {
					activity.groupButton.setVisibility(View.GONE);
					activity.joinButton.setText("加入圈子");
					Toast.makeText(activity, "退出成功", Toast.LENGTH_SHORT).show();
					activity.joinButton.setVisibility(View.VISIBLE);
					activity.joinGroupChatButton.setVisibility(View.GONE);
					activity.publishButton.setVisibility(View.GONE);
					activity.publishActivityButton.setVisibility(View.GONE);
				} else {
					if (resultBean.getResult() != null) {
						activity.saveGroupMessages(activity, resultBean.getResult());
					}
					activity.publishActivityButton.setVisibility(View.VISIBLE);
					// On tab 0, only the circle creator keeps the publish-activity button.
					if (activity.currentTab == 0) {
						if (activity.creatorId != activity.userId) {
							activity.publishActivityButton.setVisibility(View.GONE);
						}
					} else {
						activity.publishButton.setVisibility(View.VISIBLE);
					}
					activity.joinGroupChatButton.setVisibility(View.VISIBLE);
					activity.joinButton.setVisibility(View.GONE);
					activity.joinGroupChatButton.setVisibility(View.VISIBLE);
					activity.groupButton.setVisibility(View.VISIBLE);
					if (activity.currentTab == 0) {
						if (activity.joinState == 1) {
							activity.joinGroupChatButton.setVisibility(View.VISIBLE);
							activity.publishActivityButton.setVisibility(View.VISIBLE);
						}
						if (activity.creatorId != activity.userId) {
							activity.publishActivityButton.setVisibility(View.GONE);
						}
					} else {
						activity.publishButton.setVisibility(View.VISIBLE);
						activity.publishActivityButton.setVisibility(View.GONE);
					}
					activity.joinButton.setText("退出圈子");
					Toast.makeText(activity, "加入成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				// The change was rejected, so the early flip is undone to restore the previous
				// state.
				if (activity.joinState == 0) {
					activity.joinState = 1;
				} else {
					activity.joinState = 0;
				}
				Toast.makeText(activity, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// The same rollback is used when no reply was parsed.
			if (activity.joinState == 0) {
				activity.joinState = 1;
			} else {
				activity.joinState = 0;
			}
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		QrProgressDialog.removeProgressDialog(activity);
	}

}
