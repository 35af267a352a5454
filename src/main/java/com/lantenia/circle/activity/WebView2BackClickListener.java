/*
 * Closes WebViewActivity2 when the bound view is clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 
 * 返回事件
 * 
 */
final class WebView2BackClickListener implements View.OnClickListener {

	private WebViewActivity2 activity;

	WebView2BackClickListener(WebViewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
