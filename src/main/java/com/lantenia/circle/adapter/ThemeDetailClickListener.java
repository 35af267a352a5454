package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.ThemeDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

/**
 * Opens the theme detail screen for the theme id in a message parameter.
 */
final class ThemeDetailClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	ThemeDetailClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(this.adapter.context, ThemeDetailActivity.class);
		Bundle b=new Bundle();
		// Throws NumberFormatException for a non-integer or null value; the id travels in a Bundle
		// under "themeId".
		int themeid=Integer.parseInt(paramBean.getParamValue());
		b.putInt("themeId", themeid);
		i.putExtras(b);
		this.adapter.context.startActivity(i);
	}
}
