/*
 * Loads the item list for the activity's packageId over Hprose and fills PayDetailActivity's
 * details list. On error code 0 with a non-empty detail list, the list is cleared, refilled and
 * the adapter notified; a null or empty list leaves the previous rows in place. Other outcomes
 * show the server message or the no-network toast.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PaymentPackageDetailBean;
import com.lantenia.circle.bean.PaymentPackageDetailResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class PaymentPackageDetailLoadTask extends AsyncTask {
	private PayDetailActivity activity;
	private HproseHttpClient client;
	
	 PaymentPackageDetailLoadTask(PayDetailActivity activity) {
		this.activity =activity;
	}
	
	PaymentPackageDetailLoadTask(PayDetailActivity activity, byte marker) {
		this(activity);
	}
	
	private PaymentPackageDetailBean loadPackageDetail() {
		PaymentPackageDetailBean bean =null;
		try {
			String token =CircleUtils.getPreference(activity, "token", "");
			// Exceptions, including Gson parse errors, are printed and return a null bean.
			String send =(String) client.invoke("getPaymentPackageDetail", new Object[] {token, activity.packageId});
			Gson gson =new Gson();
			bean =gson.fromJson(send, PaymentPackageDetailBean.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadPackageDetail();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		PaymentPackageDetailBean bean =(PaymentPackageDetailBean) result;
		if (bean != null) {
			if (bean.getError() == 0) {
				PaymentPackageDetailResultBean rBean =bean.getResult();
				if (rBean.getPackageDetail() != null && rBean.getPackageDetail().size() != 0) {
					// The existing list object is refilled in place rather than replaced, then the
					// adapter is notified to redraw.
					activity.details.clear();
					activity.details.addAll(rBean.getPackageDetail());
					activity.packageDetailAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onPreExecute() {
		client =new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
}
