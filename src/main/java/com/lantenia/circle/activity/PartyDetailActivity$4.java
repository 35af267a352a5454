package com.lantenia.circle.activity;

import android.view.KeyEvent;
import android.view.View;

class PartyDetailActivity$4 implements View.OnKeyListener {
	
	final PartyDetailActivity activity;
	
	PartyDetailActivity$4(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			activity.dismissPopup();
		}
		return false;
	}
}
