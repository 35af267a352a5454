package com.lantenia.circle.activity;

import android.view.View;

class PartyDetailActivity$1 implements View.OnClickListener {
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$1(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	public void onClick(View v) {
		new PartyDetailActivity$PartyRegisterTask(activity).execute();
	}
}
