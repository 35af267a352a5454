/*
 * Loads pages of likes for a topic or a dynamic post into QueryPraiseListActivity. The background
 * step saves and moves activity.pageIndex, then builds its own Hprose client and calls the list
 * method that queryType selects. onPostExecute replaces or extends praiseList by mode and hands it
 * to the adapter. It also toggles the empty views and rolls pageIndex back on an error code or a
 * failed call.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PraiseListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 点赞列表的异步加载任务
 *
 */
final class QueryPraiseListTask extends AsyncTask<Object, Object, Object> {
	
	private QueryPraiseListActivity activity;
	private int loadMode;
	private int prevPageIndex;
	
	QueryPraiseListTask(QueryPraiseListActivity activity) {
		this.activity = activity;
	}
	
	private PraiseListBean fetchPraiseList(Integer... params) {
		// The client is built inside the background method, so each run creates it off the UI
		// thread.
		HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		
		loadMode = params[0];
		prevPageIndex = activity.pageIndex;
		
		// Mode 0 restarts at page 1; other modes request the next page, for example pageIndex 2
		// becomes 3 with 2 kept in prevPageIndex.
		if (loadMode == 0) {
			activity.pageIndex = 1;
		} else {
			activity.pageIndex++;
		}
		
		PraiseListBean commentData = null;
		try {
			String jsonResult = null;
			String token = CircleUtils.getPreference(activity, "token", "");
			
			// A queryType of 1 asks for topic likes and 2 for dynamic likes; any other value
			// leaves jsonResult null, and Gson returns null for null input, which onPostExecute
			// treats as a network error.
			if (activity.queryType == 1) {
				//查询话题点赞列表
				jsonResult = (String) client.invoke("getThemePraiseList", new Object[] {token, activity.queryId, activity.pageIndex, activity.pageSize});	
				
			} else if (activity.queryType == 2) {
				//查询动态点赞列表
				jsonResult = (String) client.invoke("getDynamicPraiseList", new Object[] {token, activity.queryId, activity.pageIndex, activity.pageSize});
			}
			
			Gson gson = new Gson();
			commentData = gson.fromJson(jsonResult, PraiseListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentData;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Copying into a new Integer[] gives the parameters the array type that fetchPraiseList
		// expects, whatever array execute received.
		return fetchPraiseList(java.util.Arrays.copyOf(params, params.length, Integer[].class));
	}

	@Override
    protected void onPostExecute(Object result) {
		PraiseListBean data = (PraiseListBean) result;
        if (data != null) {
        	// pageCount is stored before the error check, so the load-more listener sees the
        	// server's page total.
        	activity.pageCount = data.getPageCount(); //服务端给出的总页数
        	if (data.getError() == 0 && data.getResult() != null) {
        		if (loadMode == 0) {
                	activity.praiseList.clear();
                	// A fresh load adopts the server's list object as praiseList, and later
                	// appends go into that same list.
                	activity.praiseList = data.getResult();
                } else {
                	activity.praiseList.addAll(data.getResult());
                }
        		activity.adapter.setPraises(activity.praiseList);
        		activity.emptyView.setVisibility(View.GONE);
        		activity.listView.setVisibility(View.VISIBLE);
        	} else {
        		// The page rolls back only on an error code; a successful reply with no result
        		// keeps the advanced pageIndex.
        		if (data.getError() != 0) {
        			activity.pageIndex = prevPageIndex;
        		}
        		if (loadMode == 0) {
        			activity.praiseList.clear();
        			activity.adapter.setPraises(activity.praiseList);
        		}
        		activity.emptyLayout.showEmpty();
        		activity.emptyView.setVisibility(View.GONE);
        		activity.listView.setVisibility(View.VISIBLE);
        	}
        } else {
        	activity.pageIndex = prevPageIndex;
        	activity.emptyLayout.showError();
        	activity.emptyView.setVisibility(View.GONE);
        	activity.listView.setVisibility(View.VISIBLE);
        	Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        activity.listView.onRefreshComplete();
        super.onPostExecute(result);
    }
	
	@Override
    protected void onProgressUpdate(Object... values) {
        if (isCancelled()) {
            
        }
    }
}
