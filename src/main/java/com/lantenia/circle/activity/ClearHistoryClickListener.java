/*
 * Click handler that first dismisses the ChatGroupActivity's popup window, then calls
 * ChatGroupActivity.pickImage with that activity.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ClearHistoryClickListener implements View.OnClickListener {
    
    private ChatGroupActivity activity;
    
    ClearHistoryClickListener(final ChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
    	this.activity.popupWindow.dismiss();
        ChatGroupActivity.pickImage(this.activity);
    }
}
