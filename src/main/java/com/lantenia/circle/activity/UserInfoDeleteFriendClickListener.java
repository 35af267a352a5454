/*
 * Asks for confirmation before a friend is removed: builds a CustomAlertDialog whose yes button
 * runs UserInfoDeleteConfirmClickListener and whose no button runs a listener that does nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.widget.CustomAlertDialog;

final class UserInfoDeleteFriendClickListener implements
        android.view.View.OnClickListener {

    /**
     * Package-private so that the confirm listener can reach the activity through its owner.
     */
    final UserInfoActivity activity;

    UserInfoDeleteFriendClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomAlertDialog customAlertDialog = (new CustomAlertDialog(activity))
                .builder(false);
        customAlertDialog.setTitle("是否确定删除好友");
        customAlertDialog.setPositiveButton("是",
                new UserInfoDeleteConfirmClickListener(this));
        customAlertDialog.setNegativeButton("否",
                new UserInfoDeleteCancelClickListener(this));
        // Touches outside the dialog do not dismiss it, so it closes only through a button.
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.show();
        // The menu popup is dismissed after the dialog is shown, so the two do not stay on screen
        // together.
        UserInfoActivity.dismissPopup(activity);
    }
}
