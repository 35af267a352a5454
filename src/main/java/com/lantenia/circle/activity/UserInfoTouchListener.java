/*
 * Dismisses the UserInfoActivity popup on every touch event and returns false, so the touched view
 * still handles the event itself.
 */
package com.lantenia.circle.activity;

import android.view.MotionEvent;
import android.view.View;

final class UserInfoTouchListener implements android.view.View.OnTouchListener {

    private UserInfoActivity activity;

    UserInfoTouchListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        UserInfoActivity.dismissPopup(activity);
        return false;
    }
}
