/*
 * Displays the URL from the launching intent in a ProgressWebView, titled with the intent's title
 * extra or left blank. JavaScript, zoom, a wide viewport and overview mode are enabled. Downloads
 * started by the page go to WebDownloadListener, and the page reloads whenever the activity
 * pauses.
 */
package com.lantenia.circle.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.ProgressWebView;

public class WebViewActivity extends BaseActivity {

	private TextView titleView ;
	private ImageButton backButton ;
	private ProgressWebView webView ;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		String title = getIntent().getStringExtra("title") ;
		String url = getIntent().getStringExtra("url") ;
		
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new WebViewBackClickListener(this));
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setText("");
		}
		
		webView = (ProgressWebView) findViewById(R.id.wv_web);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setAllowFileAccess(true);
		// File URLs may be loaded, but scripts running from them cannot read other file URLs or
		// content from any other origin.
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.loadUrl(url);
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			// Reloading on every pause, for example when another activity comes on top, restarts
			// the page and discards any state held in it.
			webView.reload();
		}
		super.onPause();
	}
	
}
