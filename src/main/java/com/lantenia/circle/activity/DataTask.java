/*
 * Loads one page of replies for the current theme over RPC and merges it into the activity's reply
 * list. The activity's pageIndex, pageCount and replyList are the shared state. The execute
 * argument picks the mode: 0 reloads from page 1 and replaces the list, and any other value
 * fetches the next page and appends it. The page index moves forward before the request and rolls
 * back when a next-page load fails, so a failed pull-up can retry the same page.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeReplyBean;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载回复列表
 */
class DataTask extends AsyncTask<Integer, Integer, CircleThemeReplyBean> {
	
	private int actionFlag;
	/**
	 * Page index before this run, restored on failure; e.g. pageIndex 3 becomes 4 for a next-page
	 * load and goes back to 3 if page 4 fails.
	 */
	private int lastPageIndex;
	final ThemeDetailActivity activity;

	DataTask(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CircleThemeReplyBean doInBackground(Integer... params) {
		CircleThemeReplyBean themeBean = null;
		actionFlag = params[0];
		lastPageIndex = activity.pageIndex;
		if (actionFlag == 0) {
			activity.pageIndex = 1;
		} else {
			activity.pageIndex++;
		}
		String result = null;
		try {
			result = (String) activity.rpcClient.invoke("getThemeReplyList",
					new Object[] { activity.token, activity.themeId, activity.pageIndex, activity.pageSize });

			Gson gson = new Gson();
			themeBean = gson.fromJson(result, CircleThemeReplyBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return themeBean;
	}

	@Override
	protected void onPostExecute(CircleThemeReplyBean themeBean) {
		if (themeBean != null) {
			activity.pageCount = themeBean.getPageCount();
			if (themeBean.getError() == 0 && themeBean.getResult() != null) {
				
				// Pull-up loading is enabled alongside pull-down only after a page has loaded
				// successfully.
				activity.scrollView.setMode(PullToRefreshBase.Mode.BOTH);
				
				if (actionFlag == 0) {
					activity.replyList.clear();
					// A refresh swaps in the new list object, so the adapter is given the current
					// reference just below.
					activity.replyList = themeBean.getResult();
				} else {
					activity.replyList.addAll(themeBean.getResult());
				}
				activity.replyAdapter.setReplies(activity.replyList);
				activity.noDiscussView.setVisibility(View.GONE);
				activity.replyListContainer.setVisibility(View.VISIBLE);
				activity.commentBar.setVisibility(View.VISIBLE);
				activity.commentEdit.setFocusable(true);
				activity.commentEdit.requestFocus();
			} else if (actionFlag != 0) {
				activity.pageIndex = lastPageIndex;
			} else {
				activity.noDiscussView.setVisibility(View.VISIBLE);
				activity.replyListContainer.setVisibility(View.GONE);
			}
		} else {
			activity.pageIndex = lastPageIndex;
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		activity.scrollView.onRefreshComplete();
		QrProgressDialog.removeProgressDialog(activity);
	}
}
