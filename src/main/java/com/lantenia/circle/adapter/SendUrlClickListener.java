/*
 * Opens WebViewActivity for a sent link card whose key is url, passing the parameter value as the
 * url extra. It works as one chained call because setClass and putExtra return the same Intent.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class SendUrlClickListener implements View.OnClickListener {

	private ChatMessageAdapter chatAdapter;
	private final MsgParamBean param;

	SendUrlClickListener(ChatMessageAdapter chatAdapter, MsgParamBean param) {
		this.chatAdapter = chatAdapter;
		this.param = param;
	}

	@Override
	public final void onClick(View v) {
		chatAdapter.context.startActivity(new Intent().setClass(chatAdapter.context, WebViewActivity.class).putExtra("url", this.param.getParamValue()));
	}

}
