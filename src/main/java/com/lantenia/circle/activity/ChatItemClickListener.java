package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a message shows the voice panel, hides the other panels, and then opens the input panel.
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
        activity.inputLayout.setVisibility(View.GONE);
        activity.voiceLayout.setVisibility(View.VISIBLE);
        activity.moreLayout.setVisibility(View.GONE);
        activity.showInputPanel();
	}
	
}
