/*
 * HTTP request callback that ignores both outcomes: the activity argument is not stored, and
 * onSuccess and onFailure do nothing.
 */
package com.lantenia.circle.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class PayBarcodeEmptyCallback extends RequestCallBack<String> {

	PayBarcodeEmptyCallback(PayBarcodeActivity payBarcodeActivity) {
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
	}

}
