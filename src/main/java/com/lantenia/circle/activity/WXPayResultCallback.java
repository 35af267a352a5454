/*
 * Handles the server reply to a payment-result query for PayResultActivity. On a transport failure
 * it asks again through activity.checkPayOrder with one fewer attempt, and once the count is zero
 * it shows the failed layout. A received reply is parsed with Gson. The success layout and order
 * details are shown only when the error code is 0, a result is present and payResult is 1; every
 * other case shows the failed layout.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.WXPayEntryBean;
import com.lantenia.circle.bean.WXPayResultBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 获取微信支付结果信息对应的回调
 *
 */
final class WXPayResultCallback extends RequestCallBack<String> {
	
	private PayResultActivity activity;
	/**
	 * Attempts left for this query. For example, created with 2, a failure passes 1 to
	 * checkPayOrder; a callback holding 0 stops retrying and shows the failure.
	 */
	private final int retryCount;
	private final String paySn;
	
	WXPayResultCallback(PayResultActivity activity, int leftRetryCount, final String paySn) {
		this.activity = activity;
		this.retryCount = leftRetryCount; //尝试向服务端查询支付结果的次数
		this.paySn = paySn;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		if (this.retryCount > 0) {
			activity.checkPayOrder(paySn, retryCount - 1);
		} else {
			activity.successLayout.setVisibility(View.GONE);
			activity.failedLayout.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> resInfo) {
		// Removes any byte order mark character from the body, since a leading one would make the
		// JSON unparseable.
		String postData = resInfo.result.replaceAll("\ufeff", "");
		Gson gson = new Gson();
		WXPayEntryBean data = gson.fromJson(postData, WXPayEntryBean.class);
		if (data.getError() == 0) {
			if (data.getResult() != null) {
				WXPayResultBean payData = data.getResult();
				// Only a payResult of 1 counts as paid; any other value shows the failed layout
				// without asking again.
				if (payData.getPayResult() == 1) {
					activity.successLayout.setVisibility(View.VISIBLE);
					activity.failedLayout.setVisibility(View.GONE);
					activity.progressBar.setVisibility(View.GONE);
					
					//填充数据
					activity.orderView.setText(payData.getPaySN());
					activity.nameView.setText(payData.getPackageName());
					activity.priceView.setText(payData.getTotalPrice());
					activity.timeView.setText(payData.getPayFinishTime());
					
				} else {
					activity.successLayout.setVisibility(View.GONE);
					activity.failedLayout.setVisibility(View.VISIBLE);
					activity.progressBar.setVisibility(View.GONE);
				}
			} else {
				activity.successLayout.setVisibility(View.GONE);
				activity.failedLayout.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.GONE);
			}
			
		} else {
			// A nonzero error code shows the server's message as well as the failed layout.
			activity.successLayout.setVisibility(View.GONE);
			activity.failedLayout.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
