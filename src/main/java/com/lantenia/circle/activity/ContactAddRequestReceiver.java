/*
 * Reloads the friend request list each time a broadcast with the add-friend-request action
 * arrives, by starting a new ContactAddLoadTask for the activity.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ContactAddRequestReceiver extends BroadcastReceiver {

    private ContactAddActivity activity;

    ContactAddRequestReceiver(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Calling equals on the constant tolerates a null action; other actions are ignored.
            if ("com.lantenia.service.ACTION_ADDFRIEND_REQUEST".equals(intent.getAction())) {
                ContactAddLoadTask loadTask = new ContactAddLoadTask(activity);
                loadTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
