package com.lantenia.circle.activity;

import android.view.View;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeListBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * Loads one page of themes from the remote service for the theme list screen. The integer passed
 * to execute chooses the mode: 0 restarts from page 1, any other value fetches the next page.
 * onPreExecute creates the Hprose client, which doInBackground then uses, so the task must be
 * started through execute. onPostExecute restores the old page number on failure, replaces or
 * extends themeList, and toggles the list and empty-state views.
 */
final class ThemeListLoadTask extends AsyncTask<Object, Object, Object> {
    /**
     * Created in onPreExecute on the UI thread and used only by the background request.
     */
    private HproseHttpClient client;
    private int requestMode;
    private int previousPage;
    private ThemeListActivity activity;

     ThemeListLoadTask(ThemeListActivity activity) {
        this.activity = activity;
    }

    ThemeListLoadTask(ThemeListActivity activity, byte ignored) {
        this(activity);
    }

    private CircleThemeListBean loadThemes(Integer... integers) {
        CircleThemeListBean circleThemeListBean = null;
        this.requestMode = integers[0];
        // The old page is kept so a failed request can undo the change. For example, pageNo 4 in
        // mode 1 requests page 5 and returns to 4 on error.
        previousPage = this.activity.pageNo;
        if (this.requestMode == 0) {
            this.activity.pageNo = 1;
        } else {
            ThemeListActivity listActivity = this.activity;
            listActivity.pageNo = listActivity.pageNo + 1;
        }
        try {
            String token = CircleUtils.getPreference(this.activity, "token", "");
            // The token, searchKeyword, pageNo and pageSize are sent in that order; any exception
            // is printed and leaves the result null.
            circleThemeListBean = new Gson().fromJson((String) this.client.invoke("getThemePolyList", new Object[]{token, this.activity.searchKeyword, this.activity.pageNo, this.activity.pageSize}), CircleThemeListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return circleThemeListBean;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // execute passes Integer values, so the arguments are copied into an Integer array for
        // loadThemes.
        return loadThemes(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }

    @Override
    protected final void onPostExecute(Object result) {
        CircleThemeListBean circleThemeListBean = (CircleThemeListBean) result;
        if (circleThemeListBean != null) {
            // pageCount is updated even when the reply carries an error code, and the load-more
            // listener uses it as the paging limit.
            this.activity.pageCount = circleThemeListBean.getPageCount();
            if (circleThemeListBean.getError() != 0) {
                this.activity.pageNo = previousPage;
                Toast.makeText(this.activity, circleThemeListBean.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (circleThemeListBean.getResult() != null) {
                // Mode 0 clears the old list and then points themeList at the returned list. Later
                // next-page loads append to that returned list.
                if (this.requestMode == 0) {
                    this.activity.themeList.clear();
                    this.activity.themeList = circleThemeListBean.getResult();
                } else {
                    this.activity.themeList.addAll(circleThemeListBean.getResult());
                }
                // The adapter is given the current list reference, since a mode 0 load may have
                // replaced it.
                this.activity.themeAdapter.setThemes(this.activity.themeList);
                this.activity.noneSearchView.setVisibility(View.GONE);
                this.activity.noneThemeView.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.VISIBLE);
            } else if (this.activity.refreshFlag == 1) {
                this.activity.noneSearchView.setVisibility(View.VISIBLE);
                this.activity.noneThemeView.setVisibility(View.GONE);
                this.activity.noneSearchView.setText("没有搜索结果，换个关键词试试吧");
                this.activity.listView.setVisibility(View.GONE);
            } else {
                this.activity.noneSearchView.setVisibility(View.VISIBLE);
                this.activity.noneThemeView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
            }
        } else {
            // When there is no reply at all, the page number is restored, the error layout is
            // shown and the list stays visible.
            this.activity.pageNo = previousPage;
            this.activity.emptyLayout.showError();
            this.activity.noneSearchView.setVisibility(View.GONE);
            this.activity.noneThemeView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            Toast.makeText(this.activity, (int) R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        // These steps run on every path, so the refresh indicator and any progress dialog are
        // always cleared.
        this.activity.listView.onRefreshComplete();
        QrProgressDialog.removeProgressDialog(this.activity);
        super.onPostExecute(circleThemeListBean);
    }

    @Override
    protected final void onPreExecute() {
        this.client = new HproseHttpClient("https://app.backend.example/index.php/Service/ServiceInterface11");
        this.client.setTimeout(10000);
        // A dialog is shown only when showProgress is nonzero; the search listener sets 1, and the
        // refresh and load-more listeners set 0.
        if (this.activity.showProgress != 0) {
            QrProgressDialog.showProgressDialog(this.activity, "加载中，请稍后");
        }
    }
}
