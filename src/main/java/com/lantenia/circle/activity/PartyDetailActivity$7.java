package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

class PartyDetailActivity$7 implements View.OnClickListener {
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$7(PartyDetailActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				CircleSelectSendActivity.class);
		intent.putExtra("shareId", activity.partyId);
		intent.putExtra("shareType", 2);
		activity.startActivity(intent);
		activity.dismissPopup();
	}
}
