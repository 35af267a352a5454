/*
 * Focuses the comment box and makes it focusable by touch, then opens the comment input or hides
 * the soft keyboard, depending on the flag given at construction.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示或隐藏键盘
 * 
 */
final class KeyboardRunnable implements Runnable {

    private DynamicDeatilActivity activity;
    private final boolean showKeyboard;

    KeyboardRunnable( DynamicDeatilActivity activity, boolean showKeyboard ) {
        this.activity = activity;
        this.showKeyboard = showKeyboard;
    }

    @Override
    public final void run() {
        activity.commentEditText.requestFocus();
        activity.commentEditText.setFocusable( true );
        activity.commentEditText.setFocusableInTouchMode( true );
        InputMethodManager m = (InputMethodManager) activity.commentEditText
                .getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        // When the flag is true, opening the keyboard is left to the activity's showCommentInput.
        if ( showKeyboard ) {
            activity.showCommentInput();
        }
        else {// 强制隐藏Android输入法窗口
            // Hiding uses the edit text's window token, with flag 0 meaning no extra hide
            // conditions.
            m.hideSoftInputFromWindow( activity.commentEditText.getWindowToken(), 0 );
        }
    }
}
