/*
 * Opens a share card's URL in an external app through ACTION_VIEW. When the host is the app's
 * server host or a subdomain, the encoded token and device id are appended as /token/…/dev/…
 * segments first, using the same rule as InnerWebViewClickListener.
 */
package com.lantenia.circle.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.util.CircleUtils;

final class OuterUrlClickListener implements View.OnClickListener {
	
	private final MsgParamBean bean;
	
	private final Context context;
	
	/**
	 * Takes the Context directly, unlike the sibling listeners, which reach it through the
	 * adapter.
	 */
	OuterUrlClickListener(Context context,MsgParamBean bean){
		this.context = context;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {		
		Intent intent = new Intent();
		// The URL opens in whichever external app handles ACTION_VIEW.
		intent.setAction(Intent.ACTION_VIEW);
		String url = bean.getParamValue();
		// Only the app's own host or its subdomains receive the token and device id; links to any
		// other host are opened exactly as stored.
		if(isAppHost(url)){
			String token= CircleUtils.getPreference(context, "token","null");
			if(token.equals("null")){
				token = "null";
			}else{
				token = CircleUtils.encode(token);
			}
			String deviceId = CircleUtils.encode(CircleUtils.getDeviceId());
			url += "/token/"+token+"/dev/"+deviceId;
		}
		// Uri.parse does no validation, so a URL that no installed app accepts only fails at
		// startActivity, where the exception is caught.
		intent.setData(Uri.parse(url));
		try{
			context.startActivity(intent);
		}catch(ActivityNotFoundException e){
			// No installed app handles this link; ignore the click.
		}
	}

	private static boolean isAppHost(String url){
		String host = Uri.parse(url).getHost();
		if(host == null){
			return false;
		}
		host = host.toLowerCase(java.util.Locale.US);
		return host.equals("app.clinic-hub.example") || host.endsWith(".app.clinic-hub.example");
	}
}
