/*
 * Shares a theme or a party to the dynamic feed in two rounds driven by activity.sendState. With
 * sendState 0 the service returns a preview, which is shown, and sendState switches to 1. Running
 * the task again with sendState 1 performs the share and asks whether to jump to DynamicActivity.
 * shareType picks the remote method, and each call builds a new Hprose client.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeShareBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 转为动态task
 */
final class ShareToDynamicTask extends AsyncTask<Object, Void, Object> {

    /**
     * Package-visible so that ShareToDynamicJumpListener can start the next screen and finish this
     * one.
     */
    ShareToDynamicActivity activity;

     ShareToDynamicTask(ShareToDynamicActivity activity) {
        this.activity = activity;
    }

    ShareToDynamicTask(ShareToDynamicActivity activity, byte unused) {
        this(activity);
    }

    private CircleThemeShareBean submitShare() {

        HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);

        CircleThemeShareBean bean = null;
        // The edit text is copied into shareContent before the call, so the sent text and the
        // stored field always match.
        activity.shareContent = activity.contentEdit.getText().toString();
        try {
            String userToken = CircleUtils.getPref(
                    activity, "token", "");
            String jsonResult = null;
            // shareType 1 calls the theme method and 2 calls the party method; any other value
            // makes no request and leaves jsonResult null.
            if (activity.shareType == 1) { // 主题
                jsonResult = (String) client.invoke("setThemeShareToDynamic",
                        new Object[]{userToken, activity.shareId, activity.sendState, activity.shareContent});
            } else if (activity.shareType == 2) { // party
                jsonResult = (String) client.invoke("setPartyShareToDynamic",
                        new Object[]{userToken, activity.shareId, activity.sendState, activity.shareContent});
            }

            bean = new Gson().fromJson(jsonResult, CircleThemeShareBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected Object doInBackground(Object... params) {
        CircleThemeShareBean bean = submitShare();
        return bean;
    }

    @Override
    protected void onPostExecute(Object obj) {
        CircleThemeShareBean bean = (CircleThemeShareBean) obj;
        super.onPostExecute(bean);
        // Removed before any branch, so the progress dialog closes whatever the outcome.
        QrProgressDialog
                .removeProgressDialog(activity);
        if (bean != null) {
            if (bean.getError() == 0) {
                if (activity.sendState == 0) { // 预览分享内容
                    if (bean.getResult() != null) {

                        // Moving to state 1 only after a non-null preview means the next run
                        // performs the actual share.
                        activity.sendState = 1;
                        activity.shareLayout.setVisibility(View.VISIBLE);
                        if (bean.getResult().getSharePhoto().indexOf("http://") == -1) {
                            ImageLoader.getInstance().displayImage("http://app.service.example/" + bean.getResult().getSharePhoto(),
                                    activity.shareImage);
                        } else {
                            ImageLoader.getInstance().displayImage(bean.getResult().getSharePhoto(),
                                    activity.shareImage);
                        }
                        activity.shareContentView.setText(bean.getResult().getShareTitle());

                    }
                } else if (activity.sendState == 1) { // 分享
                    // After a successful share, the server message is toasted and a dialog offers
                    // the jump; the negative button uses SosExitListener.
                    new CustomAlertDialog(activity)
                            .builder(false)
                            .setTitle("提示")
                            .setMsg("是否跳转到动态")
                            .setPositiveButton("是",
                                    new ShareToDynamicJumpListener(this))
                            .setNegativeButton("否",
                                    new SosExitListener(this)).show();
                    Toast.makeText(activity, bean.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, bean.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.error_nonetwork,
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
