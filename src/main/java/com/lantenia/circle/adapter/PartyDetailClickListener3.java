/*
 * Opens PartyDetailActivity for the party whose id is the card's parameter value, passed as the
 * int extra partyId.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.PartyDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class PartyDetailClickListener3 implements View.OnClickListener {
	
	private final MsgParamBean bean;
	
	private ChatMsgAdapter adapter;
	
	PartyDetailClickListener3( ChatMsgAdapter adapter,MsgParamBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, PartyDetailActivity.class);
		// The parameter value must be a decimal integer: "12" passes 12, while "12a" or null makes
		// parseInt throw when the card is tapped.
		intent.putExtra("partyId", Integer.parseInt(bean.getParamValue()));
		this.adapter.context.startActivity(intent);
	}

}
