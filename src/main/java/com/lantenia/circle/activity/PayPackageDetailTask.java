/*
 * Loads one payment package's details over Hprose RPC in the background and fills PayActivity on
 * the UI thread. The response supplies the package name, price, detail rows and pay modes, and
 * each part updates its own views. The detail list and the pay mode list are resized to fit their
 * rows after their data changes. A null result, which comes from any exception in the call or in
 * parsing, shows the no-network toast, and a server error shows the server's message.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PayModeBean;
import com.lantenia.circle.bean.PaymentPackageDetailBean;
import com.lantenia.circle.bean.PaymentPackageDetailResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.util.List;

import hprose.client.HproseHttpClient;

final class PayPackageDetailTask extends AsyncTask<Object, Object, PaymentPackageDetailBean> {

	private PayActivity activity;

	 PayPackageDetailTask(PayActivity activity) {
		this.activity = activity;
	}

	PayPackageDetailTask(PayActivity activity, byte unused) {
		this(activity);
	}

	private HproseHttpClient client;

	@Override
	protected void onPreExecute() {
		// The client is created on the UI thread before doInBackground uses it, and its calls time
		// out after 10000 ms.
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}

	@Override
	protected PaymentPackageDetailBean doInBackground(Object... params) {
		return loadPaymentPackageDetail();
	}

	@Override
	protected void onPostExecute(PaymentPackageDetailBean result) {
		if (result != null) {

			if (result.getError() == 0) {

				// An error of 0 is taken to mean getResult() is present.
				PaymentPackageDetailResultBean data = result.getResult();
				activity.detailText.setText(activity.getResources().getString(
					R.string.pay_package_name) + data.getPackageName());
				// Example: a total of 12.50 shows the price label followed by ￥12.50, and a null
				// or empty total shows --- instead.
				if (!TextUtils.isEmpty(data.getTotalAmount())) {
					activity.moneyText.setText(activity.getResources().getString(
						R.string.pay_price_name) + "￥" + data.getTotalAmount());

				} else {
					activity.moneyText.setText(activity.getResources().getString(
						R.string.pay_price_name) + "---");
				}

				// A detail list that is missing or empty leaves the previous rows in place.
				if (data.getPackageDetail() != null && data.getPackageDetail().size() != 0) {
					activity.packageDetails.clear();
					activity.packageDetails.addAll(data.getPackageDetail());
					activity.packageDetailAdapter.notifyDataSetChanged();
					// The ListView height is set from its items only after the adapter has been
					// notified.
					PayActivity.setListViewHeightByItems(activity.packageDetailList);
				}

				List<PayModeBean> payModes = data.getPayMode();

				if (payModes != null && payModes.size() != 0) {
					// Whenever pay modes arrive, the first one is preselected as index 0.
					activity.selectedPayMode = 0;
					activity.payModes = payModes;
					activity.payModeAdapter.setPayModes(activity.payModes);
					activity.noPayModeLayout.setVisibility(View.GONE);
					activity.payModeLayout.setVisibility(View.VISIBLE);
					PayActivity.setListViewHeightByItems(activity.payModeList);
				} else {
					// With no pay modes, the no-mode layout is shown in place of the mode list.
					activity.noPayModeLayout.setVisibility(View.VISIBLE);
					activity.payModeLayout.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
	}

	private PaymentPackageDetailBean loadPaymentPackageDetail() {
		PaymentPackageDetailBean result = null;
		try {
			String token = CircleUtils.getPreference(activity, "token", "");
			// The token comes from preferences, defaulting to empty, and is sent first, followed
			// by the package id.
			String json = (String) client.invoke("getPaymentPackageDetail", new Object[] {
				token,
				activity.packageId
			});
			Gson gson = new Gson();
			result = gson.fromJson(json, PaymentPackageDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
