/*
 * Fetches the pending friend requests for the stored token and shows them in the activity's
 * request list. onPreExecute builds the HTTP client on the UI thread. doInBackground uses that
 * client for the remote call and the JSON parsing. onPostExecute then either fills the list and
 * shows it with its description, or hides both.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lantenia.circle.bean.RealtionRespondListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 异步加载好友请求列表
 */
final class ContactAddLoadTask extends AsyncTask {

    private ContactAddActivity activity;
    /**
     * Built in onPreExecute, which runs before doInBackground, so fetchRespondList finds it set.
     */
    private HproseHttpClient client;

    ContactAddLoadTask(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
    }

    @Override
    protected Object doInBackground(Object... params) {
        RealtionRespondListBean loadBean = fetchRespondList();
        return loadBean;
    }

    @Override
    protected void onPostExecute(Object result) {
        RealtionRespondListBean bean = (RealtionRespondListBean) result;
        super.onPostExecute(bean);
        // Only a parsed, error-free, non-empty result replaces the list. A null response, an error
        // code or zero requests hide the list and its description, and the old entries stay in
        // requests.
        if (bean != null && bean.getError() == 0 && bean.getResult() != null && bean.getResult().size() != 0) {
            activity.requests.clear();
            activity.requests.addAll(bean.getResult());
            activity.requestAdapter.notifyDataSetChanged();
            ContactAddActivity.setListViewHeightBasedOnChildren(activity.requestListView);
            activity.requestListView.setVisibility(View.VISIBLE);
            activity.friendDesView.setVisibility(View.VISIBLE);
        } else {
            activity.friendDesView.setVisibility(View.GONE);
            activity.requestListView.setVisibility(View.GONE);
        }
    }

    private RealtionRespondListBean fetchRespondList() {
        RealtionRespondListBean bean = null;
        // Any exception, whether from the call or from invalid JSON, yields null, which
        // onPostExecute handles like an empty result.
        try {
            String token = CircleUtils.getString(activity, "token", "");
            String serviceResult = (String) client.invoke("getRealtionRespond", new Object[] { token });
            Gson gson = new Gson();
            bean = gson.fromJson(serviceResult, RealtionRespondListBean.class);
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

}
