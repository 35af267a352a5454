/*
 * Receives broadcasts for the contact screen. A contact-refresh action starts a new
 * ContactListTask. A message-refresh action reads the stored "msgCount" and updates the fragment's
 * badge. An intent has one action, so at most one of the two branches runs.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantenia.circle.util.CircleUtils;

final class ContactMessageReceiver extends BroadcastReceiver {

    private ContactFragment fragment;

    ContactMessageReceiver(ContactFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        if ("com.lantenia.service.ACTION_REFRESH_CONTACT".equals(intent.getAction())) {
            new ContactListTask(this.fragment).execute(new Integer[0]);
        }
        if ("com.lantenia.service.ACTION_REFRESH_MSGREFRESH".equals(intent.getAction())) {
            fragment.msgCount = CircleUtils.getInt(fragment.getActivity(), "msgCount", 0);
            // A count of 0 hides the badge; otherwise the badge is placed at position 2, its text
            // is set and it is shown.
            if (fragment.msgCount != 0) {
                fragment.badgeView.setBadgePosition(2);
                // Counts above 99 are capped to keep the badge short: 150 shows "99+" and 7 shows
                // "7".
                if (fragment.msgCount > 99) {
                    fragment.badgeView.setText("99+");
                } else {
                    fragment.badgeView.setText(new StringBuilder(String.valueOf(fragment.msgCount)).toString());
                }
                fragment.badgeView.show();
            } else {
                fragment.badgeView.hide();
            }
        }
    }

}
