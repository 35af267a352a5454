package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

class PartyDetailActivity$6 implements View.OnClickListener {
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$6(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				ShareToDynamicActivity.class);
		intent.putExtra("shareId", activity.partyId);
		intent.putExtra("shareType", 2);
		activity.startActivity(intent);
		activity.dismissPopup();
	}
}
