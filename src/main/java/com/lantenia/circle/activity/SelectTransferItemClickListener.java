/*
 * Opens TransferActivity for the tapped contact, unless that contact is the signed-in user. The
 * intent carries the user's score, the transfer type, and the contact's id and display name.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.model.UserInforModel;

/**
 * 点击条目事件，进入转让
 */
final class SelectTransferItemClickListener implements
        AdapterView.OnItemClickListener {
    private SelectTransferActivity activity;

    SelectTransferItemClickListener(SelectTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes filteredUsers, the list handed to the adapter; when no userId is
        // stored, 0 is used for the comparison.
        if (CircleUtils.getPref(activity, "userId", 0) != ((UserInforModel) activity.filteredUsers
                .get(position)).getUserId()) {
            Intent intent = new Intent();
            intent.setClass(activity, TransferActivity.class);
            // userScore is passed on as is; transType is forwarded only when it is 1 or 2, and any
            // other value leaves that extra unset.
            intent.putExtra("userScore", activity.userScore);

            // 转赠红心
            if (activity.transType == 1) {
                intent.putExtra(
                        "transType", 1);
            } else if (activity.transType == 2) { // 转赠福袋
                intent.putExtra(
                        "transType", 2);
            }

            // 用户id
            intent.putExtra(
                    "userId", ((UserInforModel) activity.filteredUsers.get(position)).getUserId());
            // The display name follows the same rule as ContactNameComparator: the mark name if
            // set, else the nickname.
            if (TextUtils.isEmpty(((UserInforModel) activity.filteredUsers.get(position)).getMarkName())) { // 用户备注名
                intent.putExtra("userNickName", ((UserInforModel) activity.filteredUsers.
                        get(position)).getNickName());
            } else {
                intent.putExtra("userNickName", ((UserInforModel) activity.filteredUsers.
                        get(position)).getMarkName());
            }
            // 1001 is the request code the activity's onActivityResult will receive for this
            // screen.
            activity.startActivityForResult(intent, 1001);
        } else {
            Toast.makeText(activity.getApplication(), "不能转让给自己",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
