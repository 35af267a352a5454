/*
 * Fetches one page of coin records for UserCoinDetailActivity and merges it into the activity's
 * list. The integer passed to execute is the load type: 0 restarts from page 1 and replaces
 * coinList, and any other value requests the next page and appends it. doInBackground moves
 * activity.page before the call, and onPostExecute puts back the earlier value when the call fails
 * or returns an error, so the same page can be requested again. Every outcome ends with
 * onRefreshComplete.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserCoinListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class UserCoinListTask extends AsyncTask {

    private UserCoinDetailActivity activity;
    private HproseHttpClient api;
    /**
     * Kept from doInBackground so onPostExecute knows whether to replace or append.
     */
    private int loadType;
    /**
     * activity.page as it was before this request, restored on failure.
     */
    private int previousPage;

     UserCoinListTask(UserCoinDetailActivity userCoinDetailActivity) {
        activity = userCoinDetailActivity;
    }

    UserCoinListTask(UserCoinDetailActivity userCoinDetailActivity, byte unused) {
        this(userCoinDetailActivity);
    }

    private UserCoinListBean requestPage(Integer integers[]) {
        loadType = integers[0].intValue();
        // page changes here on the worker thread; for example, page 2 with load type 1 requests
        // page 3 and keeps 2 in previousPage.
        previousPage = activity.page;
        if (loadType == 0) {
            activity.page = 1;
        } else {
            activity.page = 1 + activity.page;
        }
        UserCoinListBean coinListBean = null;
        try {
            String token = CircleUtils.getString(activity, "token", "");
            String json = (String) api.invoke("getUserCoinList",
                    new Object[] { token,
                            activity.page, activity.pageSize });
            Gson gson = new Gson();
            coinListBean = gson.fromJson(json, UserCoinListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coinListBean;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestPage((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        UserCoinListBean userCoinListResult = (UserCoinListBean) o;
        if (userCoinListResult != null) {
            if (userCoinListResult.getError() == 0) {
                if (userCoinListResult.getResult() != null) {
                    // pageCount is refreshed from every successful reply and is what the load-more
                    // listener compares page against.
                    activity.pageCount = userCoinListResult.getPageCount();
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    if (loadType == 0) {
                        activity.coinList.clear();
                        // The old list is cleared and then swapped for the parsed list, so the
                        // adapter receives a new list object.
                        activity.coinList = userCoinListResult.getResult();
                    } else {
                        activity.coinList.addAll(userCoinListResult.getResult());
                    }
                    activity.adapter.setCoins(activity.coinList);
                } else {
                    // A null result on reload empties the list before the empty message is shown;
                    // on load-more the rows already shown stay, but page keeps its new value.
                    if (loadType == 0) {
                        activity.coinList.clear();
                        activity.adapter.setCoins(activity.coinList);
                    }
                    activity.emptyLayout
                            .setEmptyMessage(activity.getResources()
                                    .getString(R.string.empty_data_coin));
                    activity.emptyLayout.showEmpty();
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
            } else {
                // Rolling back page lets the next load-more ask for the same page again.
                activity.page = previousPage;
                activity.emptyLayout.setEmptyMessage("获取数据失败");
                activity.emptyLayout.showEmpty();
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                Toast.makeText(activity, userCoinListResult.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // null means the call threw or the reply did not parse; this path uses showError
            // rather than the empty message.
            activity.page = previousPage;
            activity.emptyLayout.showError();
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.error_nonetwork,
                    Toast.LENGTH_SHORT).show();
        }
        // Called on every path so the pull header stops its refreshing state.
        activity.listView.onRefreshComplete();
        super.onPostExecute(userCoinListResult);
    }

    @Override
    protected final void onPreExecute() {
        // The client is created on the UI thread before doInBackground uses it.
        api = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        api.setTimeout(10000);
    }
}
