/*
 * WebChromeClient for WebViewActivity2 that drives its progress bar and sends file-upload requests
 * from the page to a system content chooser. onShowFileChooser stores the Uri[] callback in
 * uploadCallbackAboveL. The openFileChooser overloads store a single-Uri callback in
 * uploadCallback instead. Each of them launches ACTION_GET_CONTENT for any type with request code
 * 1. The picked file reaches the page only through the activity's handling of that result and the
 * stored callback.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 
 * 文件上传操作
 * 
 */
final class WebChromeFileClient extends WebChromeClient {

	private WebViewActivity2 activity;

	WebChromeFileClient(WebViewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden. Any other value shows it again and sets the progress, so a new
		// page load makes it reappear.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(ProgressBar.GONE);
		} else {
			if (activity.progressBar.getVisibility() == ProgressBar.GONE)
				activity.progressBar.setVisibility(ProgressBar.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		Log.d("WebViewAtivity2",
				"onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
		activity.uploadCallbackAboveL = filePathCallback;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(i, "File Browser"),
				1);
		// Returning true tells WebView that the app will call filePathCallback with the result.
		return true;
	}

	public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
		Log.d("WebViewAtivity2", "openFileChoose(ValueCallback<Uri> uploadMsg)");
		activity.uploadCallback = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		activity.startActivityForResult(
				Intent.createChooser(i, "File Chooser"),
				1);
	}

	/**
	 * This overload takes a raw ValueCallback and ignores acceptType, so every file type is still
	 * offered.
	 */
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		Log.d("WebViewAtivity2",
				"openFileChoose( ValueCallback uploadMsg, String acceptType )");
		activity.uploadCallback = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(i, "File Browser"),
				1);
	}

	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		Log.d("WebViewAtivity2",
				"openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
		activity.uploadCallback = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(i, "File Browser"),
				1);
	}
}
