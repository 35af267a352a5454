/*
 * Asks the remote service for a page link matching a version type and opens it in WebViewActivity.
 * onPreExecute builds the Hprose client on the UI thread. doInBackground passes params[0] as the
 * version type to requestAppUrl. onPostExecute then either starts the web page with the returned
 * url and title or shows a toast.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.GetAppUrlBean;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 获取链接并打开网页
 */
final class AppUrlLoadTask extends AsyncTask<Object, Void, Object> {

    /**
     * Created in onPreExecute, which AsyncTask runs before doInBackground, so requestAppUrl finds
     * it set; it is null until execute is called.
     */
    private HproseHttpClient client;
    private SettingAboutActivity activity;

    private AppUrlLoadTask(SettingAboutActivity act) {
        this.activity = act;
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor to the rest of the
     * package.
     */
    AppUrlLoadTask(SettingAboutActivity act, byte unused) {
        this(act);
    }

    /**
     * 请求json数据
     *
     * @return GetAppUrlBean bean
     */
    private GetAppUrlBean requestAppUrl(String... params) {
        // Stays null if the remote call or the JSON parse throws, and onPostExecute reports a null
        // bean as a network error.
        GetAppUrlBean bean = null;
        try {
            String versionType = params[0];
            String jsonResult = (String) client.invoke("getAppUrl",
                    new Object[]{versionType});
            bean = new Gson().fromJson(jsonResult, GetAppUrlBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected Object doInBackground(Object... params) {
        GetAppUrlBean bean = requestAppUrl((String) params[0]);
        return bean;
    }

    @Override
    protected void onPostExecute(Object obj) {
        GetAppUrlBean bean = (GetAppUrlBean) obj;
        if (bean != null) {
            // Only error code 0 with a non-null result opens the page; any other reply shows the
            // server's message instead.
            if (bean.getError() == 0 && bean.getResult() != null) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url",
                        bean.getResult().getUrl());
                intent.putExtra("title",
                        bean.getResult().getTitle());
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.context, bean.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.error_nonetwork,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
    }
}
