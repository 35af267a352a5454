/*
 * Fetches one page of the circles the user has joined over Hprose RPC and merges it into
 * CircleSelectSendActivity's circle list. doInBackground resets or advances activity.page before
 * the call and remembers the old value. onPostExecute puts that value back whenever the call fails
 * or the server reports an error, so a failed load does not skip a page. On success the page
 * either replaces or extends activity.circles, depending on the mode. When the result is empty,
 * the circle section is hidden, and an empty-state text appears if the contact section is empty
 * too. Every path ends the pull-to-refresh and removes the progress dialog.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class CircleListLoadTask extends AsyncTask {
	/**
	 * Mode passed to execute: 0 reloads and anything else loads more. onPostExecute reads it again
	 * to choose between replacing and appending.
	 */
	private int loadMode;
	/**
	 * activity.page as it was before this task changed it, restored on failure.
	 */
	private int previousPage;
	private CircleSelectSendActivity activity;
	CircleListLoadTask(CircleSelectSendActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected final Object doInBackground(final Object... params) {
		// Callers pass one Integer, 0 or 1, as the only parameter.
		return loadCircles((Integer) params[0]);
	}

	// index 0 reloads from the first page, any other value loads the next page
	private CircleInterestBean loadCircles(int index) {
		HproseHttpClient rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
		loadMode = index;
		// The page is moved on the worker thread before the request. For example, page 3 in mode 1
		// requests page 4, and a failure sets it back to 3 in onPostExecute.
		previousPage = activity.page;
		if (loadMode == 0)
			activity.page = 1;
		else
			activity.page++;
		CircleInterestBean resultBean = null;
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String resultJson = (String) rpcClient.invoke("getCircleListByJoined", new Object[] { token,activity.keyword,
					 activity.page,activity.pageSize });
			resultBean = new Gson().fromJson(resultJson,
					CircleInterestBean.class);
		} catch (Exception e) {
			// Any network or parse failure leaves resultBean null, which onPostExecute handles as
			// the no-network case.
			e.printStackTrace();
		}
		return resultBean;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		CircleInterestBean resultBean = (CircleInterestBean) result;
		if (resultBean != null) {
			if (resultBean.getError() == 0)
			{
				if (resultBean.getResult() != null&&resultBean.getResult().size()!=0)
				{
					activity.pageCount = resultBean.getPageCount();
					activity.circleListView.setVisibility(View.VISIBLE);
					// A reload swaps in the result list object itself, so the adapter is handed
					// activity.circles again below.
					if (loadMode == 0) 
					{
						activity.circles.clear();
						activity.circles = resultBean.getResult();
					}
					else 
					{
						activity.circles.addAll(resultBean.getResult());
					}
					activity.circleAdapter.setCircles(activity.circles);
					// The list height is recomputed from its children after every data change.
					CircleSelectSendActivity.setListViewHeightBasedOnChildren(activity.circleListView);
					activity.circleLayout.setVisibility(View.VISIBLE);
				}
				else 
				{
					activity.circleLayout.setVisibility(View.GONE);
					// The empty-state text is shown only when no contacts are shown either. While
					// searching it is the no-results text, and otherwise the nothing-to-share
					// text.
					if(activity.filteredContacts==null||activity.filteredContacts.size()==0)
					{
						activity.noFriendView.setVisibility(View.VISIBLE);
						if(activity.searching)
						{
							activity.noFriendView.setText("没有搜索结果");
						}
						else
						{
							activity.noFriendView.setText("没有可分享的对象");
						}
					}
				}
			}
			else
			{
				// The server reported an error code, so the page number goes back to its value
				// before this task.
				activity.page = previousPage;
				activity.circleLayout.setVisibility(View.GONE);
				if(activity.filteredContacts==null||activity.filteredContacts.size()==0)
				{
					activity.noFriendView.setVisibility(View.VISIBLE);
					if(activity.searching)
					{
						activity.noFriendView.setText("没有搜索结果");
					}
					else
					{
						activity.noFriendView.setText("没有可分享的对象");
					}
				}
				Toast.makeText(activity, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} 
		else 
		{
			// A null result means the call or the parsing failed; the circle list is hidden and
			// the no-network string is shown and toasted.
			activity.page = previousPage;
			activity.circleLayout.setVisibility(View.GONE);
			activity.circleListView.setVisibility(View.GONE);
			if(activity.filteredContacts==null||activity.filteredContacts.size()==0)
			{
				activity.noFriendView.setVisibility(View.VISIBLE);
				activity.noFriendView.setText(R.string.error_nonetwork);
			}
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		// Runs on every outcome, so the pull-to-refresh indicator never stays spinning.
		activity.scrollRefresh.onRefreshComplete();
		super.onPostExecute(resultBean);
		QrProgressDialog.removeProgressDialog(activity);
	}
}
