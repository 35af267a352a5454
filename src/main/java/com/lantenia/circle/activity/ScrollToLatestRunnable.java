/*
 * When run, moves the chat list's selection to the last entry of the activity's messages list.
 */
package com.lantenia.circle.activity;

final class ScrollToLatestRunnable implements Runnable {

	private ChatActivity activity;
	
	ScrollToLatestRunnable(ChatActivity activity) {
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
