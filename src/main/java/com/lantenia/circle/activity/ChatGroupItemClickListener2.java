/*
 * Row-tap handler for the group chat list that switches the input bar back to keyboard mode by
 * changing views on the owning ChatGroupActivity directly.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

final class ChatGroupItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	private ChatGroupActivity activity;

	ChatGroupItemClickListener2(ChatGroupActivity chatgroup) {
		this.activity = chatgroup;
	}

	/**
	 * Tapping any row closes the emote panel and opens the keyboard.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Hides the keyboard toggle and shows the emote toggle, so the bar then offers a way back
		// to the emote panel.
		activity.keyboardButton.setVisibility(View.GONE);
		activity.emoteButton.setVisibility(View.VISIBLE);
		activity.showSoftKeyboard();
		activity.emoteInputView.setVisibility(View.GONE);
	}
}
