/*
 * Fetches a circle's details and renders the QR-code screen. onPreExecute builds the Hprose
 * client. doInBackground calls getCircleBarcoePmo with the token and activity.circleId.
 * onPostExecute loads the circle photo, sets the title and name views, and draws the returned
 * qrCode string as a QR bitmap. A server error or a null result shows a toast and finishes the
 * activity, so the screen stays open only when details were loaded.
 */
package com.lantenia.circle.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailBean;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zxing.encoding.EncodingHandler;

import hprose.client.HproseHttpClient;

final class CircleBarcodeTask extends AsyncTask<Integer, Integer, CircleDetailBean> {

    private CircleBarcodeActivity activity;
    /**
     * Assigned in onPreExecute, which runs before doInBackground, so fetchBarcode finds it already
     * set up.
     */
    private HproseHttpClient client;

    CircleBarcodeTask(final CircleBarcodeActivity activity) {
        this.activity = activity;
    }

    // 获取圈子二维码信息
    private CircleDetailBean fetchBarcode() {
        CircleDetailBean result = null;
        final String token = CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
        try {
            final String json = (String) client.invoke("getCircleBarcoePmo", new Object[] { token,
                    activity.circleId });
            final Gson gson = new Gson();
            result = gson.fromJson(json, CircleDetailBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final CircleDetailBean doInBackground(final Integer... params) {
        return fetchBarcode();
    }

    @Override
    protected final void onPostExecute(final CircleDetailBean result) {
        if (result != null) {
            if (result.getError() == 0) {
                final CircleDetailResultBean detail = result.getResult();
                // The photo is a relative path appended to the site root. A null or empty path
                // leaves the icon view as it was.
                if (!TextUtils.isEmpty(detail.getCirclePhoto())) {
                    final String iconUrl = "http://app.circles.example/" + detail.getCirclePhoto();
                    ImageLoader.getInstance().displayImage(iconUrl, activity.iconView);
                }
                activity.titleView.setText(detail.getCircleName());
                activity.nameView.setText(detail.getCircleName());
                // The qrCode value is stored in activity.circleName, and that stored string is
                // what gets encoded below.
                activity.circleName = detail.getQrCode();
                try {
                    // Encoded with a size argument of 400. If encoding throws, the image stays
                    // empty but the screen remains open.
                    final Bitmap qrBitmap = EncodingHandler.createQRCode(activity.circleName, 400);
                    activity.qrCodeView.setImageBitmap(qrBitmap);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A server error and a network failure, below, both close the screen after their
                // toast.
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } else {
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        client = new HproseHttpClient("https://app.circles.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
    }
}
