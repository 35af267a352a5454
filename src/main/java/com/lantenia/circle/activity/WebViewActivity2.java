/*
 * Hosts a WebView for the intent's url, titled with its title extra or left blank.
 * WebViewUrlClient handles navigation and WebChromeFileClient handles chrome events.
 * onActivityResult hands a picked-file result to whichever upload callback is pending, preferring
 * the array form over the single form, and clears that callback afterwards. The callback fields
 * and the progress bar are package-visible, so other classes in this package can reach them.
 */
package com.lantenia.circle.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.R;

public class WebViewActivity2 extends BaseActivity {

	private TextView titleView;
	private ImageButton backButton;
	private WebView webView;
	private String url;
	ProgressBar progressBar;
	ValueCallback<Uri> uploadCallback;
	ValueCallback<Uri[]> uploadCallbackAboveL;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Only request code 1 is handled, and only while a callback is pending; every other result
		// is ignored.
		if (requestCode == 1 && (null != uploadCallback || null != uploadCallbackAboveL)) {
            // A cancelled pick or a missing intent yields null, which is still passed to the
            // single-Uri callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (null != uploadCallbackAboveL) {
            	if (requestCode == 1) {
    	            if (uploadCallbackAboveL == null) {
    	                return;
    	            }
    	            String dataString = null;
    	            Uri[] result1 = null;
    	            // Multiple picks fill the array from the clip data. A data string, when
    	            // present, replaces that array with a single entry, e.g. two clip items plus a
    	            // data string give one Uri.
    	            if (resultCode == RESULT_OK) {
    	                if (intent != null) {
    	                    dataString = intent.getDataString();
    	                    ClipData clipData = intent.getClipData();
    	                    if (clipData != null) {
    	                    	result1 = new Uri[clipData.getItemCount()];
    	                        for (int i = 0; i < clipData.getItemCount(); i++) {
    	                            ClipData.Item item = clipData.getItemAt(i);
    	                            result1[i] = item.getUri();
    	                        }
    	                    }
    	                    
    	                    if (dataString != null)
    	                    	result1 = new Uri[]{Uri.parse(dataString)};
    	                }
    	            }
    	            // Null is delivered when the result was not OK or carried no intent, so the
    	            // page's request is still answered.
    	            uploadCallbackAboveL.onReceiveValue(result1);
    	            // Clearing the field makes each callback receive at most one answer.
    	            uploadCallbackAboveL = null;
    	        }
            	
            } else {
                if (null != uploadCallback ) {
                	uploadCallback.onReceiveValue(result);
                	uploadCallback = null;
                }
             }
            
            
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview2);

		url = getIntent().getStringExtra("url");
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new WebView2BackClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.wv_progressbar);
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setText("");
		}

		webView = (WebView) findViewById(R.id.wv_web);
		WebSettings setting = webView.getSettings();
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true);
		// Scripts loaded from file URLs cannot read other file URLs or content from other origins.
		setting.setAllowFileAccessFromFileURLs(false);
		setting.setAllowUniversalAccessFromFileURLs(false);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.setWebChromeClient(new WebChromeFileClient(this));
		webView.loadUrl(url);
	}
	
}
