/*
 * Selects the last row of the group chat list when run. With an empty messages list the index
 * passed is -1.
 */
package com.lantenia.circle.activity;

final class ChatGroupScrollRunnable implements Runnable {
	private ChatGroupActivity chatActivity;

	/**
	 * 滚动显示最后一条消息
	 */
	ChatGroupScrollRunnable(
			ChatGroupActivity worker) {
		chatActivity = worker;
	}

	@Override
	public final void run() {
		chatActivity.listView.setSelection(chatActivity.messages.size() - 1);
	}
}
