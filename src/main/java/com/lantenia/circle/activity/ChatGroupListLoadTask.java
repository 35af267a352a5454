/*
 * Loads one page of the circles the user has joined from a remote Hprose service and renders it
 * into ChatGroupListActivity. The mode passed to execute picks the page: 0 restarts at page 1 and
 * replaces the list, and any other value asks for the next page and appends to it. The activity's
 * page counter is moved before the call and put back when the load fails, so later loads resume
 * from the last page that arrived.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class ChatGroupListLoadTask extends AsyncTask<Integer, Object, Object> {
	private ChatGroupListActivity activity;
	private int loadMode;
	private int previousPage;
	ChatGroupListLoadTask(ChatGroupListActivity activity){
		this.activity=activity;
	}
	/**
	 * 获取我的圈子群聊
	 */
	private CircleInterestBean loadCircleList(Integer... params) {
		final HproseHttpClient client = new HproseHttpClient("https://circle-server.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		
		CircleInterestBean circleInterestBean = null;
		// The mode and the old page are kept in fields so onPostExecute can choose between
		// replacing and appending, and can undo the page move.
		loadMode = params[0];// 本地刷新方式（下拉刷新、上拉加载更多）
		previousPage = activity.page;
		if(loadMode==0){// 下拉刷新
			activity.page = 1;
		}else{
			// For example, page 2 with mode 1 requests page 3; if that load fails, onPostExecute
			// restores page 2.
			activity.page++;
		}
		try {
			Gson gson = new Gson();
			String token = CircleUtils.getString(activity,"token", "");
			// Any network or parse failure is caught and leaves the bean null, which onPostExecute
			// treats as no network.
			String result = (String) client.invoke("getCircleListByJoined",new Object[] { token, "", activity.page,	activity.pageSize });
			circleInterestBean = gson.fromJson(result,CircleInterestBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return circleInterestBean;
	}
	@Override
	protected Object doInBackground(Integer... params) {
		return loadCircleList(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		CircleInterestBean circleInterestBean = (CircleInterestBean) result;
		if (circleInterestBean != null) {
			if (circleInterestBean.getError() == 0) {
				if (circleInterestBean.getResult() != null) {
					activity.pageCount=circleInterestBean.getPageCount();
					activity.noDataView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					if(loadMode==0){
						activity.chatGroups.clear();// 清空原有列表
						// The old list is emptied, then the field is pointed at the new result
						// list, which later append loads extend.
						activity.chatGroups = circleInterestBean.getResult();// 本地缓存
					}else{
						activity.chatGroups.addAll(circleInterestBean.getResult());
					}
					activity.adapter.setCircles(activity.chatGroups);// 展示数据
				} else {
					activity.noDataView.setVisibility(View.VISIBLE);
					activity.joinButton.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
					activity.noDataView.setText(R.string.empty_data_charcircle);
				}
			} else {
				activity.page = previousPage;
				activity.noDataView.setVisibility(View.VISIBLE);
				activity.joinButton.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.noDataView.setText("获取数据失败");
				Toast.makeText(activity,circleInterestBean.getMessage(),Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.page = previousPage;
			activity.emptyLayout.showError();
			activity.noDataView.setVisibility(View.GONE);
			activity.joinButton.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		// Runs on every outcome, so the pull-to-refresh indicator always stops.
		activity.listView.onRefreshComplete();// 结束刷新状态
		super.onPostExecute(circleInterestBean);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
}
