package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a message closes the emote panel and opens the keyboard.
 */
final class ChatItemClickListener implements AdapterView.OnItemClickListener {
	
	private ChatActivity activity;
	
	ChatItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> view, View v, int position, long id) {
        activity.keyboardButton.setVisibility(View.GONE);
        activity.emoteButton.setVisibility(View.VISIBLE);
        activity.emoteInputView.setVisibility(View.GONE);
        activity.showKeyboard();
	}
	
}
