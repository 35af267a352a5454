/*
 * Long-press handler that passes the ChatGroupMsgModel stored as the view's tag to
 * ChatGroupActivity.showMessageMenu.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class MessageLongClickListener implements View.OnLongClickListener {
    private ChatGroupActivity activity;
    
    MessageLongClickListener(final ChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
        // The tag must hold a ChatGroupMsgModel or null, or the cast throws; returning true
        // consumes the press.
        final Object obj = view.getTag();
        ChatGroupActivity.showMessageMenu(this.activity, (ChatGroupMsgModel)obj);
        return true;
    }
}
