/*
 * Fetches the user's payment account over Hprose in the background and shows the phone number and
 * name on PayActivity. The client is built in onPreExecute, which AsyncTask runs before
 * doInBackground. A null result from a network or parse failure shows the no-network toast, and a
 * non-zero error code shows the server message.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PaymentAccountBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class PaymentAccountLoadTask extends AsyncTask {
	private PayActivity activity;
	private HproseHttpClient client;
	
	 PaymentAccountLoadTask(PayActivity activity) {
		this.activity = activity;
	}
	
	PaymentAccountLoadTask(PayActivity activity, byte marker) {
		this(activity);
	}
	
	private PaymentAccountBean loadAccount() {
		PaymentAccountBean bean =null;
		try {
			String token =CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
			// Any exception, including a Gson parse error, is printed and turns into a null
			// result.
			String send =(String) client.invoke("getPaymentAccount", new Object[] {token});
			Gson gson =new Gson();
			bean =gson.fromJson(send, PaymentAccountBean.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadAccount();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		PaymentAccountBean bean =(PaymentAccountBean) result;
		if (bean != null) {
			if (bean.getError() == 0) {
				// Each label is a fixed prefix followed by the value from the result.
				activity.phoneText.setText("手机号码：" + bean.getResult().getUserPhone());
				activity.nameText.setText("用户姓名：" + bean.getResult().getUserName());
			} else {
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		client =new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
}
