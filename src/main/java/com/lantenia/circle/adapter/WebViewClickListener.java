package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

/**
 * Opens the parameter's URL in the in-app web view without the outside-link flag.
 */
final class WebViewClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	WebViewClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		 adapter.context.startActivity(new Intent().setClass(adapter.context,
		 WebViewActivity.class).putExtra("url", paramBean.getParamValue()));
	}
}
