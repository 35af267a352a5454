package com.lantenia.circle.activity;

import android.view.View;

class PartyDetailActivity$2 implements View.OnClickListener {
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$2(PartyDetailActivity context){
		activity=context;
	}


	@Override
	public void onClick(View v) {
	}
}
