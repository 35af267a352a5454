/*
 * Keeps link navigation inside the WebView: each URL is loaded in the same view, and returning
 * true marks the load as handled. The constructor ignores its activity.
 */
package com.lantenia.circle.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * URL加载事件
 * 
 */
final class WebViewUrlClient extends WebViewClient {

	WebViewUrlClient(WebViewActivity2 activity) {

	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
