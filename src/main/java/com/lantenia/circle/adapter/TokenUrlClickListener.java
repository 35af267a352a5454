package com.lantenia.circle.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.util.CircleUtils;

/**
 * Opens a message link in an outside viewer, adding session details for the app's own server.
 */
final class TokenUrlClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	TokenUrlClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		String url = paramBean.getParamValue();
		// links to the app's own server get the token and device id appended
		if(isOwnServer(Uri.parse(url))){
			// The literal "null" is the default, so a missing token and a stored "null" give the
			// same path.
			String token = CircleUtils.getString(adapter.context,"token","null");
			if(token.equals("null")==true){
				url += "/token/"+"null";
			}else{
				token=CircleUtils.encode(token);
				url += "/token/"+token;
			}
			String devId=CircleUtils.getDevUniqueId();
			devId=CircleUtils.encode(devId);
			// Appended after the token, so own-server links end in "/token/<t>/dev/<id>".
			url += "/dev/"+devId;
		}
		Uri uri = Uri.parse(url);
		i.setData(uri);
		try {
			this.adapter.context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// No installed app handles this link; ignore the click.
		}
	}

	/**
	 * Matches the host exactly or as a subdomain, ignoring case; e.g. "API.host.example" matches,
	 * "evilhost.example" does not.
	 */
	private static boolean isOwnServer(Uri uri) {
		String host = uri.getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("host.example") || host.endsWith(".host.example");
	}
}
