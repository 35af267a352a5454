package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

/**
 * Shows the parameter's URL inside the app's own web view.
 */
final class ExternalUrlClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	ExternalUrlClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(this.adapter.context, WebViewActivity.class);
		String url=paramBean.getParamValue();
		i.putExtra("url", url);
		// The flag value 1 tells WebViewActivity the address is an outside link.
		i.putExtra("isouturl", 1);
		this.adapter.context.startActivity(i);
	}
}
