package com.lantenia.circle.activity;

import android.view.MotionEvent;
import android.view.View;

class PartyDetailActivity$3 implements View.OnTouchListener{
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$3(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopup();
		return false;
	}
}
