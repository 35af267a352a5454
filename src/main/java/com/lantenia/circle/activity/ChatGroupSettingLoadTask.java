/*
 * Fetches a circle's settings page for ChatGroupDetailActivity and fills in its member count, the
 * user's nickname in the circle and the member grid. The Hprose client is built in onPreExecute on
 * the UI thread, so the task must be started through execute for doInBackground to find it.
 * Failures are reported with the server message or a no-network toast, and the views are left as
 * they were.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.MemberListAdapter;
import com.lantenia.circle.bean.CircleSettingPageBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class ChatGroupSettingLoadTask extends AsyncTask<Object, Object, Object> {
	private ChatGroupDetailActivity activity;
	private HproseHttpClient client;
	ChatGroupSettingLoadTask(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	/**
	 * 圈子群设置页面
	 */
	private CircleSettingPageBean loadSettingPage() {
		String token = CircleUtils.getString(activity, "token", "");
		CircleSettingPageBean circleSettingPageBean = null;
		try {
			Gson gson = new Gson();
			// Errors are caught and logged and the method returns null, which onPostExecute shows
			// as no network.
			String result = (String) client.invoke("getCircleSettingPage", new Object[] {token,activity.circleId});
			circleSettingPageBean = gson.fromJson(result,CircleSettingPageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return circleSettingPageBean;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadSettingPage();
	}
	@Override
	protected void onPostExecute(Object result) {
		CircleSettingPageBean circleSettingPageBean = (CircleSettingPageBean) result;
		if (circleSettingPageBean != null) {
			if (circleSettingPageBean.getError() == 0) {
				// The count is shown in brackets, so 12 members displays as (12).
				activity.memberNumberView.setText("(" + circleSettingPageBean.getResult().getMemberNum() + ")");
				if (!TextUtils.isEmpty(circleSettingPageBean.getResult().getNickName_c())) {
					activity.nickName=circleSettingPageBean.getResult().getNickName_c();
				} else {
					// An empty or null nickname becomes the empty string, so the name view is
					// cleared.
					activity.nickName="";
				}
				activity.nameView.setText(activity.nickName);	
				// The grid is hidden when the member list is null or empty. Otherwise the list is
				// stored on the activity, where member clicks look it up by position.
				if (circleSettingPageBean.getResult().getMemberList()!=null&& circleSettingPageBean.getResult().getMemberList().size()>0) {
					activity.gridView.setVisibility(View.VISIBLE);
					activity.memberList=circleSettingPageBean.getResult().getMemberList();
					activity.gridView.setAdapter(new MemberListAdapter(activity.memberList,activity));
				} else {
					activity.gridView.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(activity, circleSettingPageBean.getMessage(),Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork,Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(circleSettingPageBean);
	}
	@Override
	protected void onPreExecute() {
		client = new HproseHttpClient("https://circle-server.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);	
		super.onPreExecute();
	}
	
}
