/*
 * Scrolls the chat list to its last message. When the message list is empty, the selection index
 * passed is -1.
 */
package com.lantenia.circle.activity;

final class ScrollToLatestMessageRunnable implements Runnable {

	private ChatActivity activity;
	
	ScrollToLatestMessageRunnable(ChatActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
        activity.listView.setSelection(activity.messages.size() - 1);
	}
	
}
