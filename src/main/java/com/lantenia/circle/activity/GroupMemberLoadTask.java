/*
 * Loads one page of a circle's member list through getCircleMemberList and merges it into the
 * activity's members list and adapter. Mode 0 reloads page 1 and replaces the list, while any
 * other mode fetches the next page and appends to it. currentPage is advanced before the call and
 * restored on failure, and pageCount is updated for the scroll listener. Every outcome ends the
 * pull-to-refresh state.
 */
package com.lantenia.circle.activity;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.GroupMemberListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class GroupMemberLoadTask extends AsyncTask<Integer, Integer, GroupMemberListBean> {
	/**
	 * Set in doInBackground and read in onPostExecute. They hold the requested mode and the page
	 * number before this load, which is used to roll back on failure.
	 */
	private int mode;
	private int previousPage;
	private HproseHttpClient rpcClient;
	private GroupMemberListActivity activity;

	 GroupMemberLoadTask(GroupMemberListActivity ctx) {
		this.activity = ctx;
	}

	GroupMemberLoadTask(GroupMemberListActivity ctx, byte ignored) {
		this(ctx);
	}

	private GroupMemberListBean loadMembers(Integer... params) {
		// Mode 0 reloads from the first page, any other mode loads the next page.
		mode = params[0];
		// For example, with currentPage 3 and mode 1, the task saves 3 and requests page 4. A
		// failed load restores 3, so the next scroll retries page 4.
		previousPage = this.activity.currentPage;
		if (mode == 0) {
			this.activity.currentPage = 1;
		} else {
			this.activity.currentPage++;
		}
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String json = (String) rpcClient
					.invoke("getCircleMemberList", new Object[] { token, activity.circleId, "",
							activity.currentPage, activity.pageSize });
			return new Gson().fromJson(json, GroupMemberListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected GroupMemberListBean doInBackground(Integer... params) {
		return loadMembers(params);
	}

	@Override
	protected void onPostExecute(GroupMemberListBean result) {
		if (result != null) {
			// pageCount is taken from every non-null reply, even an error reply. The scroll
			// listener loads more only while it exceeds currentPage.
			this.activity.pageCount = result.getPageCount();
			if (result.getError() == 0) {
				// The message view is shown only when the circle's admin id equals the stored user
				// id, which defaults to 0. It is never hidden here.
				if (result.getResult().getCircle() != null
						&& result.getResult().getCircle()
								.getAdminUserId() == CircleUtils.getInt(activity, "userId",
										0)) {
					this.activity.messageView.setVisibility(View.VISIBLE);
				}
				if (result.getResult().getMembers() != null) {
					// A reload swaps in the reply's list object, so the adapter is handed the new
					// reference. A next-page load appends to the existing list.
					if (mode == 0) {
						this.activity.members.clear();
						this.activity.members = result.getResult().getMembers();
					} else
						this.activity.members.addAll(result.getResult().getMembers());
					this.activity.adapter.setMembers(this.activity.members);
					this.activity.emptyView.setVisibility(View.GONE);
					this.activity.listView.setVisibility(View.VISIBLE);
				} else {
					// A reply with no members clears the list only on reload, so earlier pages
					// stay visible during paging. Either way, the empty-circle message is shown.
					if (mode == 0) {
						this.activity.members.clear();
						this.activity.adapter.notifyDataSetChanged();
					}
					this.activity.emptyView.setVisibility(View.GONE);
					this.activity.listView.setVisibility(View.VISIBLE);
					Resources res = this.activity.getResources();
					String txt = res.getString(R.string.empty_data_circlemember);
					this.activity.emptyLayout.setEmptyMessage(txt);
					this.activity.emptyLayout.showEmpty();
				}
			} else {
				this.activity.currentPage = previousPage;
				if (mode == 0) {
					this.activity.members.clear();
					this.activity.adapter.notifyDataSetChanged();
				}
				Resources res = this.activity.getResources();
				String txt = res.getString(R.string.error_nodata);
				this.activity.emptyLayout.setEmptyMessage(txt);
				this.activity.emptyLayout.showEmpty();
				Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			this.activity.currentPage = previousPage;
			this.activity.emptyView.setVisibility(View.GONE);
			this.activity.listView.setVisibility(View.VISIBLE);
			Resources res = this.activity.getResources();
			String txt = res.getString(R.string.error_nonetwork);
			this.activity.emptyLayout.setErrorMessage(txt);
			this.activity.emptyLayout.showError();
			Toast.makeText(this.activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		// Called on every path so the pull-to-refresh indicator always stops.
		this.activity.listView.onRefreshComplete();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		this.rpcClient = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		this.rpcClient.setTimeout(10000);
	}
}
