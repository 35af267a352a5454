package com.lantenia.circle.activity;

import android.view.View;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.bean.CircleThemeListBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * Loads one page of the user's favourite themes from the remote service and updates the favourites
 * screen with it. The integer passed to execute chooses the mode: 0 restarts from page 1, any
 * other value fetches the next page. doInBackground updates the activity's pageNo before the
 * request and keeps the old value. onPostExecute restores the old value if the request fails, then
 * fills or clears themeList and decides which of the list, the no-search view and the no-theme
 * view is shown.
 */
final class ThemeFavorLoadTask extends AsyncTask<Object, Object, Object> {
    private ThemeFavorActivity activity;
    private int requestMode;
    private int previousPage;

     /**
      * Holds the activity whose paging fields, list and views the task reads and updates.
      */
     ThemeFavorLoadTask(ThemeFavorActivity activity) {
        this.activity = activity;
    }

    ThemeFavorLoadTask(ThemeFavorActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * The token, searchKeyword, pageNo and pageSize are sent in that order to the remote method.
     * Any exception is printed and leaves the result null.
     */
    private CircleThemeListBean loadThemes(Integer... params) {
        CircleThemeListBean circleThemeListBean = null;
        HproseHttpClient client = new HproseHttpClient("https://app.backend.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        this.requestMode = params[0];
        // Example: pageNo 2 and mode 1 request page 3; if that request fails, onPostExecute puts
        // pageNo back to 2.
        this.previousPage = this.activity.pageNo;
        if (this.requestMode == 0) {
            this.activity.pageNo = 1;
        } else {
            this.activity.pageNo++;
        }
        try {
            circleThemeListBean = new Gson().fromJson((String) client.invoke("getThemeListBySelfFavor", new Object[]{CircleUtils.getPreference(this.activity, "token", ""), this.activity.searchKeyword, this.activity.pageNo, this.activity.pageSize}), CircleThemeListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return circleThemeListBean;
    }

    protected final Object doInBackground(Object... params) {
        // execute passes Integer values, so the arguments are copied into an Integer array for
        // loadThemes.
        return loadThemes(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }

    protected final void onPostExecute(Object result) {
        CircleThemeListBean circleThemeListBean = (CircleThemeListBean) result;
        if (circleThemeListBean != null) {
            // pageCount is taken from the reply even when it carries an error code, and the
            // load-more listener uses it as the paging limit.
            this.activity.pageCount = circleThemeListBean.getPageCount();
            // A mode 0 load empties the list before anything else, even when the reply then
            // reports an error.
            if (this.requestMode == 0) {
                this.activity.themeList.clear();
                this.activity.themeAdapter.notifyDataSetChanged();
            }
            if (circleThemeListBean.getError() != 0) {
                this.activity.pageNo = this.previousPage;
                Toast.makeText(this.activity, circleThemeListBean.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (circleThemeListBean.getResult() != null) {
                // New items are appended, so a next-page load adds to the items already shown.
                for (int i = 0; i < circleThemeListBean.getResult().size(); i++) {
                    this.activity.themeList.add((CircleThemeBean) circleThemeListBean.getResult().get(i));
                }
                this.activity.themeAdapter.notifyDataSetChanged();
                this.activity.noneSearchView.setVisibility(View.GONE);
                this.activity.noneThemeView.setVisibility(View.GONE);
                this.activity.favorListView.setVisibility(View.VISIBLE);
            } else if (this.activity.refreshFlag == 1) {
                this.activity.noneSearchView.setVisibility(View.VISIBLE);
                this.activity.noneThemeView.setVisibility(View.GONE);
                this.activity.favorListView.setVisibility(View.GONE);
            } else {
                this.activity.noneSearchView.setVisibility(View.GONE);
                this.activity.noneThemeView.setVisibility(View.VISIBLE);
                this.activity.favorListView.setVisibility(View.GONE);
            }
        } else {
            // When there is no reply at all, the page number is restored, the error layout is
            // shown and the list stays visible.
            this.activity.pageNo = this.previousPage;
            this.activity.emptyLayout.showError();
            this.activity.noneSearchView.setVisibility(View.GONE);
            this.activity.noneThemeView.setVisibility(View.GONE);
            this.activity.favorListView.setVisibility(View.VISIBLE);
            Toast.makeText(this.activity, (int) R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        // These steps run on every path, so the pull-to-refresh indicator and any progress dialog
        // are always cleared.
        this.activity.favorListView.onRefreshComplete();
        QrProgressDialog.removeProgressDialog(this.activity);
        super.onPostExecute(circleThemeListBean);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // A dialog is shown only when showProgress is nonzero; searches set it to 1 and
        // pull-to-refresh sets it to 0.
        if (this.activity.showProgress != 0) {
            QrProgressDialog.showProgressDialog(this.activity, "加载中，请稍后");
        }
    }

    protected final void onProgressUpdate(Object... values) {
        if (isCancelled()) {
        }
    }
}
