package com.lantenia.circle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.lantenia.circle.bean.WXPayEntryBean;
import com.lantenia.circle.util.CircleUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Started every 10 seconds by PayBarcodeActivity's alarm while a scan-to-pay code is shown (extra
 * paySN). Asks the payment server for the order's state and broadcasts ACTION_SUCCESS_PAY once it
 * is paid.
 */
public class PayResultPollingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String paySN = intent != null ? intent.getStringExtra("paySN") : null;
		if (paySN == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", CircleUtils.getPrefString(this, "token", ""));
		params.addBodyParameter("paySN", paySN);
		new HttpUtils().send(HttpRequest.HttpMethod.POST,
				"https://pay.app.example/index.php/Payment/Wechat/wxPayCheckOrder", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							WXPayEntryBean bean = new Gson().fromJson(info.result.replaceAll("\ufeff", ""),
									WXPayEntryBean.class);
							if (bean != null && bean.getError() == 0 && bean.getResult() != null
									&& bean.getResult().getPayResult() == 1) {
								sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_SUCCESS_PAY"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						stopSelf(startId);
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						stopSelf(startId);
					}
				});
		return START_NOT_STICKY;
	}
}
