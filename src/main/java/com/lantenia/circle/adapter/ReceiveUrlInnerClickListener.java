/*
 * Opens WebViewActivity for a received inner-URL card, passing the share parameter value unchanged
 * as the url extra.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class ReceiveUrlInnerClickListener implements View.OnClickListener {

	private ChatMessageAdapter chatAdapter;
	private final MsgParamBean param;

	ReceiveUrlInnerClickListener(ChatMessageAdapter chatAdapter, MsgParamBean param) {
		this.chatAdapter = chatAdapter;
		this.param = param;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(chatAdapter.context, WebViewActivity.class);
		// No server prefix is added, so the value must already be a full address.
		intent.putExtra("url", this.param.getParamValue());
		chatAdapter.context.startActivity(intent);
	}

}
