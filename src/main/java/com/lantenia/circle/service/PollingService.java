package com.lantenia.circle.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.MyCouponListBean;
import com.lantenia.circle.util.CircleUtils;

import hprose.client.HproseHttpClient;

/**
 * Started every minute by CircleMainActivity's alarm. Asks the server how many of the user's
 * coupons are used; when that number grows (a shop has just taken a coupon), it broadcasts
 * ACTION_USE_COUPON so the coupon code screen closes and the coupon lists reload. With the extra
 * isShowToast a failed poll is reported.
 */
public class PollingService extends Service {
	private static int usedCouponCount = -1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final boolean showToast = intent != null && intent.getBooleanExtra("isShowToast", false);
		final String token = CircleUtils.getString(this, "token", "");
		if (TextUtils.isEmpty(token)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final int id = startId;
		new AsyncTask<Object, Object, MyCouponListBean>() {
			@Override
			protected MyCouponListBean doInBackground(Object... params) {
				try {
					HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
					client.setTimeout(10000);
					String json = (String) client.invoke("getCouponListBySelf", new Object[] { token, 1, 1, 10 });
					return new Gson().fromJson(json, MyCouponListBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(MyCouponListBean bean) {
				if (bean == null || bean.getError() != 0) {
					if (showToast) {
						Toast.makeText(PollingService.this, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
					}
				} else {
					if (usedCouponCount >= 0 && bean.getTotal() > usedCouponCount) {
						sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_USE_COUPON"));
					}
					usedCouponCount = bean.getTotal();
				}
				stopSelf(id);
			}
		}.execute();
		return START_NOT_STICKY;
	}
}
