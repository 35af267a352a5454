/*
 * Opens WebViewActivity with the card's parameter value as the url extra, unchanged. Unlike
 * InnerWebViewClickListener, it appends no token or device id for any host.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class UrlClickListener implements View.OnClickListener {
	
	private final MsgParamBean bean;
	
	private ChatMsgAdapter adapter;
	
	UrlClickListener(ChatMsgAdapter adapter,MsgParamBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent().setClass(this.adapter.context, WebViewActivity.class).putExtra("url",bean.getParamValue());
		this.adapter.context.startActivity(intent);
	}
}
