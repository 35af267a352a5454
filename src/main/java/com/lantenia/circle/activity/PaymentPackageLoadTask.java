/*
 * Calls the same package-detail service with PayBarcodeActivity's packageId and shows the package
 * name and total amount on the barcode screen. Each label is a resource string followed by the
 * value. A null response shows the no-network toast, and a non-zero error code shows the server
 * message.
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

final class PaymentPackageLoadTask extends AsyncTask {
	private PayBarcodeActivity activity;
	private HproseHttpClient client;
	
	 PaymentPackageLoadTask(PayBarcodeActivity activity) {
		this.activity = activity;
	}
	
	PaymentPackageLoadTask(PayBarcodeActivity activity, byte marker) {
		this(activity);
	}
	
	private PaymentPackageDetailBean loadPackage() {
		PaymentPackageDetailBean bean =null;
		try {
			String token =CircleUtils.getPreference(activity, "token", "");
			// Exceptions are printed and give a null bean, which onPostExecute treats as no
			// network.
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
		return loadPackage();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		PaymentPackageDetailBean bean =(PaymentPackageDetailBean) result;
		if (bean != null) {
			if (bean.getError() == 0) {
				PaymentPackageDetailResultBean rBean =bean.getResult();
				activity.detailText.setText(activity.getResources().getString(R.string.pay_package_name) + rBean.getPackageName());
				// For a total amount of 12.5 the text is the price label, then ￥12.5.
				activity.moneyText.setText(activity.getResources().getString(R.string.pay_price_name) + "￥" + rBean.getTotalAmount());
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
