package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.PartyDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

/**
 * Opens the party detail screen for the party id in a message parameter.
 */
final class PartyDetailClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	PartyDetailClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, PartyDetailActivity.class);
		String partyId = paramBean.getParamValue();
		// Non-numeric or null ids throw NumberFormatException before any activity starts.
		intent.putExtra("partyId", Integer.parseInt(partyId));
		this.adapter.context.startActivity(intent);
	}
}
