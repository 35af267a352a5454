/*
 * Toggles the UserInfoActivity menu popup: a click dismisses it when popupWindow is set, and
 * otherwise builds the popup and shows it as a drop-down below the clicked view.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserInfoMenuClickListener implements android.view.View.OnClickListener {

    private UserInfoActivity activity;

    UserInfoMenuClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.popupWindow != null) {
            UserInfoActivity.dismissPopup(activity);
        } else {
            // showUserInfoPopup must set popupWindow before the next line uses it.
            activity.showUserInfoPopup();
            activity.popupWindow.showAsDropDown(view);
        }
    }
}
