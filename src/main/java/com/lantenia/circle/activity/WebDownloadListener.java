/*
 * Passes downloads started in WebViewActivity's page to any app that handles ACTION_VIEW for the
 * URL.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 
 * H5下载事件监听
 * 
 */
final class WebDownloadListener implements DownloadListener {

	private WebViewActivity activity;

	WebDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Only http and https URLs are passed on. A null URL or any other scheme is ignored
		// without feedback.
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(url)));
		}
	}
}
