/*
 * Dismisses the UserInfoActivity popup when the Back key is pressed.
 */
package com.lantenia.circle.activity;

import android.view.KeyEvent;
import android.view.View;

final class UserInfoKeyListener implements android.view.View.OnKeyListener {

    private UserInfoActivity activity;

    UserInfoKeyListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View listView, int keyCode, KeyEvent keyEvent) {
        // 0 is KeyEvent.ACTION_DOWN and 4 is KeyEvent.KEYCODE_BACK, so this acts on the press, not
        // the release.
        if (keyEvent.getAction() == 0 && keyCode == 4) {
            UserInfoActivity.dismissPopup(activity);
        }
        // Returning false leaves the event unconsumed, so normal Back handling still runs.
        return false;
    }
}
