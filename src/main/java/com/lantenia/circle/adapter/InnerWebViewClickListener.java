/*
 * Opens a share card's parameter value in WebViewActivity2. When the URL's host is the app's
 * server host or one of its subdomains, the stored token and the device id, each passed through
 * CircleUtils.encode, are appended as /token/<token>/dev/<id> path segments. Other URLs pass
 * through unchanged.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity2;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.util.CircleUtils;

/**
 * ChatMsgAdapter creates one per bound other-side card with key URL_INNER, and the adapter's
 * context is read at click time.
 */
final class InnerWebViewClickListener implements View.OnClickListener {
	
	private final MsgParamBean bean;
	
	private ChatMsgAdapter adapter;
	
	InnerWebViewClickListener(ChatMsgAdapter adapter,MsgParamBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, WebViewActivity2.class);
		String url = bean.getParamValue();
		if(isAppHost(url)){
			String token= CircleUtils.getPreference(this.adapter.context, "token","null");
			// When no token is stored, the preference default is sent as the literal text null
			// without encoding.
			if(token.equals("null")){
				token = "null";
			}else{
				token = CircleUtils.encode(token);
			}
			String deviceId = CircleUtils.encode(CircleUtils.getDeviceId());
			url += "/token/"+token+"/dev/"+deviceId;
		}
		intent.putExtra("url", url);
		this.adapter.context.startActivity(intent);
	}

	/**
	 * Lowercasing with a fixed locale makes the match case-insensitive on any device. The leading
	 * dot in the suffix check stops a host that only shares the trailing letters from matching,
	 * and a URL with no host, such as a relative one, never matches.
	 */
	private static boolean isAppHost(String url){
		String host = Uri.parse(url).getHost();
		if(host == null){
			return false;
		}
		host = host.toLowerCase(java.util.Locale.US);
		return host.equals("app.clinic-hub.example") || host.endsWith(".app.clinic-hub.example");
	}
}
