/*
 * Runnable that selects the last row of the activity's list view, at index messages.size() minus
 * 1.
 */
package com.lantenia.circle.activity;

final class ScrollToBottomTask implements Runnable {
    private ChatGroupActivity activity;
    
    ScrollToBottomTask(final ChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
    	this.activity.listView.setSelection(activity.messages.size() - 1);
    }
}
