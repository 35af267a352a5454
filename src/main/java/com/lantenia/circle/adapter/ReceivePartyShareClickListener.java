/*
 * Opens PartyDetailActivity for a received party-share card, from the adapter's context, with the
 * share parameter value parsed as an int under partyId.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.PartyDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class ReceivePartyShareClickListener implements View.OnClickListener {

	private ChatMessageAdapter chatAdapter;
	private final MsgParamBean param;

	ReceivePartyShareClickListener(ChatMessageAdapter chatAdapter, MsgParamBean param) {
		this.chatAdapter = chatAdapter;
		this.param = param;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(chatAdapter.context, PartyDetailActivity.class);
		// A non-numeric value makes parseInt throw NumberFormatException out of onClick.
		intent.putExtra("partyId", Integer.parseInt(this.param.getParamValue()));
		chatAdapter.context.startActivity(intent);
	}

}
