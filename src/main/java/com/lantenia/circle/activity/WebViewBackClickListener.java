/*
 * Closes WebViewActivity when the bound view is clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 
 * 返回事件
 * 
 */
final class WebViewBackClickListener implements View.OnClickListener {

	private WebViewActivity activity;

	WebViewBackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
