/*
 * Loads everything for the all-circles screen in one Hprose call and writes it straight into the
 * activity's views, lists and adapters. doInBackground calls getCircleAllPage with the stored
 * token and parses the JSON. On success, onPostExecute shows the search bar and scroll view and
 * fills the interest grid and the recommended list. On any failure it hides both behind the error
 * layout and shows a toast. The Integer argument that callers pass is never read.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleAllPageBean;
import com.lantenia.circle.bean.CircleCatResultsBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class CircleAllPageTask extends AsyncTask<Integer, Integer, CircleAllPageBean> {

    private CircleAllListActivity activity;

    CircleAllPageTask(final CircleAllListActivity activity) {
        this.activity = activity;
    }

    private CircleAllPageBean fetchCirclePage() {
        CircleAllPageBean result = null;
        final HproseHttpClient client = new HproseHttpClient(
                "https://app.circles.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        try {
            final String token = CircleUtils.getPreference(activity, "token", "");
            // Only the token is sent; a failure at any step makes this method return null.
            final String json = (String) client.invoke("getCircleAllPage", new Object[] { token });
            final Gson gson = new Gson();
            result = gson.fromJson(json, CircleAllPageBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final CircleAllPageBean doInBackground(final Integer... params) {
        return fetchCirclePage();
    }

    @Override
    protected final void onPostExecute(final CircleAllPageBean result) {
        if (result != null) {
            if (result.getError() == 0) {
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.circleScrollView.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                // 感兴趣的圈子
                if (result.getResult().getTopCircleCats() != null
                        && result.getResult().getTopCircleCats().size() > 0) {
                    activity.interestCircles.clear();
                    activity.interestCircles.addAll(result.getResult().getTopCircleCats());
                    final CircleCatResultsBean addResult = new CircleCatResultsBean();
                    addResult.setCatId(-1);
                    activity.interestCircles.add(addResult);
                    activity.interestAdapter.notifyDataSetChanged();
                    activity.interestGridView.setVisibility(View.VISIBLE);
                } else {
                    // With no categories the grid is hidden, but interestCircles keeps its
                    // previous contents.
                    activity.interestGridView.setVisibility(View.GONE);
                }
                // 推荐的圈子
                if (result.getResult().getRndCircleCats() != null) {
                    activity.rndCircles.clear();
                    activity.rndCircles.addAll(result.getResult().getRndCircleCats());
                    activity.catAdapter.setCats(activity.rndCircles);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
                // Runs after both branches of the recommended-list check, once the list's content
                // or visibility has changed.
                CircleAllListActivity.setListViewHeightBasedOnChildren(activity.listView);
            } else {
                // A server-reported error gets the same hidden layout as the null case, but the
                // toast shows the server's message.
                activity.searchLayout.setVisibility(View.GONE);
                activity.circleScrollView.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.searchLayout.setVisibility(View.GONE);
            activity.circleScrollView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // Nothing is reset before the request, so the previous content stays on screen until the
        // result arrives.
        super.onPreExecute();
    }

}
