/*
 * Opens ThemeDetailActivity for a received theme-share card. It puts the share parameter value,
 * parsed as an int, into a Bundle under themeId and starts the activity from the adapter's
 * context.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.ThemeDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class ReceiveThemeShareClickListener implements View.OnClickListener {

	private ChatMessageAdapter chatAdapter;
	private final MsgParamBean param;

	ReceiveThemeShareClickListener(ChatMessageAdapter chatAdapter, MsgParamBean param) {
		this.chatAdapter = chatAdapter;
		this.param = param;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(chatAdapter.context, ThemeDetailActivity.class);
		Bundle bundle = new Bundle();
		// A non-numeric value makes parseInt throw NumberFormatException before the activity
		// starts.
		bundle.putInt("themeId", Integer.parseInt(this.param.getParamValue()));
		intent.putExtras(bundle);
		chatAdapter.context.startActivity(intent);
	}

}
