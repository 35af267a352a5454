package com.lantenia.circle.activity;

import android.view.View;

class PartyDetailActivity$5 implements View.OnClickListener {
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$5(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup();
	}
}
