/*
 * Loads the coupon category list for CouponCenterActivity in the background and turns each
 * category into one pager page with a title. onPreExecute hides the category, error and tab views
 * and creates the RPC client with a 10-second timeout. doInBackground calls the remote
 * getCouponCatList with the saved token and parses the JSON reply with Gson. onPostExecute runs on
 * the UI thread and chooses the views to show. The task writes straight into the activity's
 * fragments, titles and pagerAdapter, and rpcClient must be created in onPreExecute before
 * doInBackground uses it.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleCatBean;
import com.lantenia.circle.bean.CircleCatResultsBean;
import com.lantenia.circle.fragment.CouponFragment;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.util.List;
import hprose.client.HproseHttpClient;

/**
 * 加载分类数据任务
 */
final class CouponCategoryTask extends AsyncTask {
    private CouponCenterActivity activity;
    private HproseHttpClient rpcClient;

    private CouponCategoryTask(CouponCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    CouponCategoryTask(CouponCenterActivity activity, byte dummy) {
        this(activity);
    }

    /**
     * 获取分类数据
     */
    private CircleCatBean requestCategories() {
        CircleCatBean result = null;
        // Any failure here, such as a network error, a timeout, a bad JSON reply or a failed cast,
        // is caught and gives null, which onPostExecute treats as no network.
        try {
            String pToken = CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
            // The token is read from saved preferences, falling back to the given default when
            // none is stored.
            String results = (String) rpcClient.invoke("getCouponCatList", new Object[]{pToken});

            result = new Gson().fromJson(results, CircleCatBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return requestCategories();
    }

    @Override
    protected void onPostExecute(Object o) {
        CircleCatBean bean = (CircleCatBean) o;
        // Four outcomes: null shows the error layout, a nonzero error code shows the server
        // message, a null result shows a short toast, and otherwise the pages are built.
        if (bean != null) {
            if (bean.getError() == 0) {
                if (bean.getResult() != null) {
                    activity.categoryLayout.setVisibility(View.VISIBLE);
                    activity.categoryLayout.setVisibility(View.VISIBLE);
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.tabStrip.setVisibility(View.VISIBLE);

                    activity.errorLayout.setVisibility(View.GONE);
                    activity.viewPager.setVisibility(View.VISIBLE);

                    List<CircleCatResultsBean> results = bean.getResult();
                    // Pages are appended to the existing lists, so each run adds its categories
                    // after any pages already there.
                    for (int i = 0; i < results.size(); i++) {
                        CouponFragment fragment = CouponFragment.newInstance(results.get(i).getCatId());
                        activity.fragments.add(fragment);
                        activity.titles.add(results.get(i).getCatName());
                    }

                    // The adapter is notified before the tab strip is bound, so the strip reads
                    // the new page count and titles.
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.tabStrip.setViewPager(activity.viewPager);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.viewPager.setVisibility(View.GONE);
                activity.categoryLayout.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                Toast.makeText(activity.getApplicationContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.viewPager.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.categoryLayout.setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(), R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        activity.categoryLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.tabStrip.setVisibility(View.GONE);

        rpcClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
    }
}
