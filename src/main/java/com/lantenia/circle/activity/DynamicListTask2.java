/*
 * Loads a page of one user's dynamics for DynamicPersonalActivity, either refreshing from page 1
 * or appending the next page. The single Integer argument selects the mode: 0 refreshes and any
 * other value loads more. onPreExecute creates the RPC client with a 10-second timeout.
 * doInBackground moves the activity's pageIndex, calls getDynamicPersonalList with the token,
 * userId, pageIndex and pageSize, and parses the JSON. onPostExecute merges the results into
 * activity.dynamics, updates the adapter and switches between the list, empty and error views.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDynamicListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 加载个人动态列表任务
 */
final class DynamicListTask2 extends AsyncTask {
    private DynamicPersonalActivity activity;
    private HproseHttpClient rpcClient;
    /**
     * Mode taken from the task argument and kept so that onPostExecute knows whether to replace or
     * append.
     */
    private int loadMode;
    /**
     * The pageIndex from before this run, kept so that a failed load can roll the page back.
     */
    private int previousPage;

     DynamicListTask2(DynamicPersonalActivity activity) {
        this.activity = activity;
    }

    DynamicListTask2(DynamicPersonalActivity activity, byte dummy) {
        this(activity);
    }

    /**
     * 获取列表数据
     */
    private CircleDynamicListBean requestList(Integer... integers) {
        loadMode = integers[0];
        previousPage = activity.pageIndex;
        // pageIndex changes before the request is sent. For example, from page 3, mode 0 sets it
        // to 1, while mode 1 sets it to 4 and previousPage holds 3.
        if (loadMode == 0) {
            activity.pageIndex = 1;
        } else {
            ++activity.pageIndex;
        }
        CircleDynamicListBean result = null;
        try {
            String token = CircleUtils.getPreference(activity, "token", "");
            String results = (String) rpcClient.invoke("getDynamicPersonalList", new Object[]{token, activity.userId,
                    activity.pageIndex, activity.pageSize});

            result = new Gson().fromJson(results, CircleDynamicListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... integers) {
        // The first execute argument is cast to Integer, so callers must pass an Integer.
        return requestList((Integer) integers[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        CircleDynamicListBean bean = (CircleDynamicListBean) o;
        try {
            if (bean != null) {
                // 记录总页数
                activity.pageCount = bean.getPageCount();
                if (bean.getError() == 0) {
                    if (bean.getResult() != null && bean.getResult().size() != 0) {
                        // A refresh clears the old list and replaces it with the new list object;
                        // a load-more appends the new items to the current list.
                        if (loadMode == 0) {
                            activity.dynamics.clear();
                            activity.dynamics = bean.getResult();
                        } else {
                            activity.dynamics.addAll(bean.getResult());
                        }
                        activity.adapter.replaceBeans(activity.dynamics);

                        activity.noDataView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.errorLayout.setVisibility(View.GONE);
                    } else {
                        // An empty page shows the empty view only when nothing is loaded yet. If
                        // items are already shown, they stay, and pageIndex keeps its advanced
                        // value.
                        if (activity.dynamics == null || activity.dynamics.size() == 0) {
                            activity.noDataView.setVisibility(View.VISIBLE);
                            activity.listView.setVisibility(View.GONE);
                            activity.errorLayout.setVisibility(View.GONE);
                            activity.noDataView.setText(R.string.empty_data_mydynamic);
                        }
                    }
                } else {
                    // On a server error, the page rolls back, the error layout replaces the list,
                    // and the server message is shown.
                    activity.pageIndex = previousPage;
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.noDataView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.GONE);

                    Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.noDataView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                // A null result from a network or parse failure also rolls back the page, so the
                // next load-more asks for the same page again.
                activity.pageIndex = previousPage;

                Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
            }
            // Ends the pull-to-refresh indicator once the views are updated, for success, empty
            // and error results alike.
            activity.scrollView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        rpcClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
    }
}
