/*
 * Loads one page of circles from the remote service for CircleHomeFragment2 and shows them in its
 * theme list. The background step computes the page to request from the load type passed to
 * execute: 0 restarts at page 1, and any other value advances the fragment's interestPage by one.
 * The previous page is remembered so a failed response can roll interestPage back. onPostExecute
 * then replaces or appends the results, updates totalPages and ends the pull-to-refresh gesture.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleInterestBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import hprose.client.HproseHttpClient;

final class CircleInterestTask extends AsyncTask<Integer, Void, CircleInterestBean> {

    private CircleHomeFragment2 home;
    private int loadType;
    private int previousPage;

    private CircleInterestTask(CircleHomeFragment2 home) {
        super();
        this.home = home;
    }

    /**
     * The byte argument is ignored; this simply delegates to the private constructor.
     */
    CircleInterestTask(CircleHomeFragment2 home, byte marker) {
        this(home);
    }

    private CircleInterestBean fetchInterestList(Integer... params) {
        HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        
        loadType = params[0];
        // Example: with interestPage 3 and load type 1, page 4 is requested. If the response
        // fails, onPostExecute restores 3, so the next load-more asks for page 4 again.
        previousPage = home.interestPage;
        if (loadType == 0) {
            home.interestPage = 1;
        } else {
            home.interestPage += 1;
        }
        try {
            CircleInterestBean  interestBean= null;
            // Remote call arguments in order: the stored token (empty when none is saved), the
            // fragment's search keyword, the page number and the page size. Any exception,
            // including a failed call or bad JSON, ends in a null result.
            String result = (String) client.invoke("getCircleListByJoined", new Object[] { CircleUtils.getConfigString(home.getActivity(), "token", ""), home.searchKeyword, home.interestPage, home.pageSize});
            interestBean = new Gson().fromJson(result, CircleInterestBean.class);
            return interestBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final CircleInterestBean doInBackground(Integer... params) {
        return fetchInterestList(params);
    }

    @Override
    protected final void onPostExecute(CircleInterestBean result) {
        try {
            if (result != null) {
                // totalPages is taken from any non-null response, even one that reports an error.
                home.totalPages = result.getPageCount();
                if (result.getError() == 0) {
                    if (result.getResult() != null) {
                        // A fresh load (type 0) swaps in the response list; load-more appends to
                        // the current one.
                        if (loadType == 0) {
                            home.themeList.clear();
                            home.themeList = result.getResult();
                        } else {
                            home.themeList.addAll(result.getResult());
                        }
                        home.themeAdapter.setCircles(home.themeList);
                        home.themeListView.setVisibility(View.VISIBLE);
                    } else {
                        home.themeListView.setVisibility(View.GONE);
                    }
                    // After a successful response, only pull-from-end remains enabled on the
                    // scroll view.
                    home.refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    home.interestPage = previousPage;
                    Toast.makeText(home.getActivity(), result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                home.interestPage = previousPage;
                home.themeListView.setVisibility(View.GONE);
                Toast.makeText(home.getActivity(), "网络超时", Toast.LENGTH_SHORT).show();
            }
            // This runs on every outcome inside the try, so the refresh indicator stops whether
            // the load succeeded, failed or timed out.
            home.refreshScrollView.onRefreshComplete();
            super.onPostExecute(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
