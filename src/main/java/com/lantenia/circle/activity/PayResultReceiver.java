/*
 * Reacts to the pay-success broadcast by showing a toast, opening PayResultActivity with the
 * activity's paySN, and finishing PayBarcodeActivity.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class PayResultReceiver extends BroadcastReceiver {
	private PayBarcodeActivity activity;
	
	 PayResultReceiver(PayBarcodeActivity activity) {
		this.activity =activity;
	}
	
	PayResultReceiver(PayBarcodeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Other actions are ignored, and with the constant string first a null action just
		// compares false.
		if ("com.lantenia.service.ACTION_SUCCESS_PAY".equals(arg1.getAction())) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			Intent intent =new Intent();
			intent.setClass(activity, PayResultActivity.class);
			intent.putExtra("paySN", activity.paySN);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
