/*
 * Loads the circle category list from a remote Hprose service and shows it in the owning activity.
 * onPreExecute builds the client and may show a progress dialog; doInBackground sends the stored
 * token and the activity's search keyword, then parses the JSON reply; onPostExecute, on the UI
 * thread, either fills the adapter or picks an empty view. The task reads and writes the
 * activity's fields directly.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleCatBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class CircleCatListTask extends AsyncTask<Integer, Integer, CircleCatBean> {

    private CircleCatListActivity activity;
    /**
     * Created in onPreExecute, which AsyncTask runs before doInBackground uses it.
     */
    private HproseHttpClient client;

    CircleCatListTask(final CircleCatListActivity activity) {
        this.activity = activity;
    }

    // 圈子分类列表
    private CircleCatBean fetchCatList() {
        // Stays null on any failure, which onPostExecute reports as a network error.
        CircleCatBean result = null;
        try {
            final String token = CircleUtils.getPreference(activity.getApplicationContext(),
                    "token", "");

            final String json = (String) client.invoke("getCircleCatList", new Object[] { token, activity.searchKeyword });

            final Gson gson = new Gson();
            result = gson.fromJson(json, CircleCatBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final CircleCatBean doInBackground(final Integer... params) {
        return fetchCatList();
    }

    @Override
    protected final void onPostExecute(final CircleCatBean result) {
        if (result != null) {
            // A nonzero error code leaves the views as they were.
            if (result.getError() == 0) {
                if (result.getResult() != null) {
                    activity.circleResults.clear();
                    activity.circleResults = result.getResult();
                    activity.resultAdapter.setCatResults(activity.circleResults);
                    activity.emptySearchView.setVisibility(View.GONE);
                    activity.emptyCircleView.setVisibility(View.GONE);
                    activity.pullListView.setVisibility(View.VISIBLE);
                } else {
                    // A reloadFlag of 1 shows the empty-search view; any other value shows the
                    // empty-circle view.
                    if (activity.reloadFlag == 1) {
                        activity.emptySearchView.setVisibility(View.VISIBLE);
                        activity.emptyCircleView.setVisibility(View.GONE);
                        activity.pullListView.setVisibility(View.GONE);
                    } else {
                        activity.emptySearchView.setVisibility(View.GONE);
                        activity.emptyCircleView.setVisibility(View.VISIBLE);
                        activity.pullListView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        // Reached on every outcome, so the refresh indicator and dialog are always closed.
        activity.pullListView.onRefreshComplete();
        QrProgressDialog.removeProgressDialog(activity);
    }

    @Override
    protected final void onPreExecute() {
        client = new HproseHttpClient("https://app.circles.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        // The dialog is optional, but removal below runs regardless.
        if (activity.showProgress != 0) {
            QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
        }
    }

}
