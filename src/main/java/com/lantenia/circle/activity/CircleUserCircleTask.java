/*
 * Loads pages of circles for the user-circle screen, merges them into its circleList and drives
 * the adapter, the no-search and no-circle views and the list. It calls the same remote method
 * with the same parameters as the joined-circles task, but uses this activity's keyword and paging
 * fields. doInBackground resets pageNo to 1 or moves it forward, saving the old value.
 * onPostExecute restores that value on failure. On every outcome onPostExecute ends the
 * pull-to-refresh state and removes the progress dialog that onPreExecute may have shown.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 异步加载用户圈子列表
 */
final class CircleUserCircleTask extends AsyncTask {

    private CircleUserCircleActivity activity;

    /**
     * 0 means reload from page 1 and clear the list; any other value appends the next page.
     */
    private int loadType;
    /**
     * pageNo as it was before this load, restored when the response is null or reports an error.
     */
    private int previousPage;

    CircleUserCircleTask(CircleUserCircleActivity activity) {
        this.activity = activity;
    }

    private CircleInterestBean loadCircles(Integer... params) {
        CircleInterestBean data = null;
        HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        // For example, pageNo 2 with loadType 1 requests page 3; if that fails, onPostExecute sets
        // pageNo back to 2.
        loadType = params[0];
        previousPage = activity.pageNo;
        if (loadType == 0) {
            activity.pageNo = 1;
        } else {
            activity.pageNo += 1;
        }
        // Any exception from the call or from JSON parsing becomes a null result, handled as a
        // network failure.
        try {
            String token = CircleUtils.getString(activity, "token", "");
            String serviceResult = (String) client.invoke("getCircleListByJoined", new Object[] { token, activity.keyword, activity.pageNo, activity.pageSize });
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
        CircleInterestBean data = loadCircles((Integer) params[0]);
        return data;
    }

    @Override
    protected void onPostExecute(Object result) {
        CircleInterestBean data = (CircleInterestBean) result;
        if (data != null) {
            // pageCount is updated from every parsed response.
            activity.pageCount = data.getPageCount();
            // The list is cleared on a fresh load before the error code is checked, so a fresh
            // load answered with an error leaves the list empty.
            if (loadType == 0) {
                activity.circleList.clear();
                activity.userCircleAdapter.notifyDataSetChanged();
            }
            if (data.getError() == 0) {
                if (data.getResult() != null) {
                    for (int i = 0; i < data.getResult().size(); i++) {
                        CircleDetailResultBean bean = data.getResult().get(i);
                        activity.circleList.add(bean);
                    }
                    activity.userCircleAdapter.notifyDataSetChanged();

                    activity.noSearchResultView.setVisibility(View.GONE);
                    activity.noCircleView.setVisibility(View.GONE);
                    activity.circleListView.setVisibility(View.VISIBLE);
                } else {
                    // With no result list, refreshPage 1 selects the no-search-result view and any
                    // other value the no-circle view; both hide the list.
                    if (activity.refreshPage == 1) {
                        activity.noSearchResultView.setVisibility(View.VISIBLE);
                        activity.noCircleView.setVisibility(View.GONE);
                        activity.circleListView.setVisibility(View.GONE);
                    } else {
                        activity.noSearchResultView.setVisibility(View.GONE);
                        activity.noCircleView.setVisibility(View.VISIBLE);
                        activity.circleListView.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.pageNo = previousPage;
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // On a null response, pageNo is restored and both empty views are hidden. The error
            // layout and a toast appear, and the list's own visibility is left as it was.
            activity.pageNo = previousPage;
            activity.noSearchResultView.setVisibility(View.GONE);
            activity.noCircleView.setVisibility(View.GONE);
            activity.emptyLayout.showError();
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        activity.circleListView.onRefreshComplete();
        QrProgressDialog.removeProgressDialog(activity);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        if (isCancelled()) {
            return;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // showProgress 0 suppresses the dialog, while onPostExecute still calls its removal.
        if (activity.showProgress != 0) {
            QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
        }
    }

}
