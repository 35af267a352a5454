/*
 * Opens ThemeDetailActivity with the card's parameter value parsed as the int themeId. The value
 * is put in a Bundle whose entries are added to the intent's extras.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.ThemeDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class ThemeDetailClickListener3 implements View.OnClickListener {
	
	private final MsgParamBean bean;
	
	private ChatMsgAdapter adapter;
	
	ThemeDetailClickListener3(ChatMsgAdapter adapter,MsgParamBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, ThemeDetailActivity.class);
		Bundle bundle = new Bundle();
		// A non-numeric or null value makes parseInt throw at tap time; for example, "7" passes 7
		// and "7x" fails.
		bundle.putInt("themeId", Integer.parseInt(bean.getParamValue()));
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}
}
