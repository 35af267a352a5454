/*
 * Opens the message menu for the ChatMsgModel stored as the pressed view's tag. Returning true
 * consumes the long press, so no ordinary click follows it.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;

final class ChatMsgLongClickListener implements View.OnLongClickListener {

	private ChatActivity activity;
	
	ChatMsgLongClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public final boolean onLongClick(View v) {
		final ChatMsgModel chatMsgModel = (ChatMsgModel) v.getTag();
		ChatActivity.showMessageMenu(activity, chatMsgModel);
		return true;
		
	}

}
