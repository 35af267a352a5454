/*
 * Fetches one page of a party's member list over Hprose RPC and applies it to
 * PartyMemberListActivity. The integer parameter picks the mode: 0 reloads page one and replaces
 * the members, and any other value requests the next page and appends to the list.
 * loadPartyMembers advances activity.pageNo before the call and saves the old value, and
 * onPostExecute restores that value when the call fails or the server reports an error. A progress
 * dialog is shown before the request, and after every outcome it is removed and the
 * pull-to-refresh state is ended.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PartyMemberListBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class PartyMemberListTask extends AsyncTask<Integer, Object, PartyMemberListBean> {

	private PartyMemberListActivity activity;

	private PartyMemberListTask(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not read; this constructor just delegates to the private one.
	 */
	PartyMemberListTask(PartyMemberListActivity activity, byte unused) {
		this(activity);
	}

	private HproseHttpClient client;

	/**
	 * Mode from params[0], read again in onPostExecute to choose between replacing and appending.
	 */
	private int pageMode;

	/**
	 * The value pageNo had before this request, used to roll it back on failure.
	 */
	private int prevPageNo;

	@Override
	protected void onPreExecute() {
		// The client is built on the UI thread with a 10000 ms timeout before doInBackground uses
		// it.
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
	}

	@Override
	protected PartyMemberListBean doInBackground(Integer... params) {
		PartyMemberListBean pmlBean = loadPartyMembers(params);
		return pmlBean;
	}

	@Override
	protected void onPostExecute(PartyMemberListBean result) {
		if (result != null) {
			// pageCount is copied whenever a response parses, even when that response carries an
			// error.
			activity.pageCount = result.getPageCount();
			if (result.getError() == 0) {
				if (result.getResult() != null) {

					if (pageMode == 0) {
						activity.members.clear();
						activity.members = result.getResult();
					} else {
						activity.members.addAll(result.getResult());
					}
					activity.adapter.setMembers(activity.members);
					activity.noneView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				} else {
					if (pageMode == 0) {
						activity.members.clear();
						activity.adapter.setMembers(activity.members);
					}
					// A null result list shows the empty state, and on a next-page load the
					// members already loaded stay in the adapter.
					activity.emptyLayout.showEmpty();
					activity.noneView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}
			} else {
				// Example: a next-page load moves pageNo from 3 to 4, and an error response puts
				// it back to 3, so the next scroll asks for page 4 again.
				activity.pageNo = prevPageNo;
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.pageNo = prevPageNo;
			activity.emptyLayout.showError();
			activity.noneView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}

		activity.listView.onRefreshComplete();
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(result);
	}

	/**
	 * 加载活动成员列表
	 * 
	 * @param params
	 *            加载模式，0 为刷新第一页，否则加载下一页
	 * @return 成员列表，失败时为 null
	 */
	private PartyMemberListBean loadPartyMembers(Integer... params) {
		// Any exception from the call or from JSON parsing is caught and leaves null, which
		// onPostExecute shows as a network error.
		PartyMemberListBean result = null;
		pageMode = params[0];
		prevPageNo = activity.pageNo;
		if (pageMode == 0) {
			activity.pageNo = 1;
		} else {
			activity.pageNo++;
		}
		try {
			String token = CircleUtils.getPreference(activity, "token", "");
			String json = (String) client.invoke("getPartyMemberList", new Object[] {
				token,
				activity.partyId,
				activity.pageNo,
				activity.pageSize
			});
			Gson gson = new Gson();
			result = gson.fromJson(json, PartyMemberListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
