/*
 * Broadcast receiver that reloads the all-circles screen with a fresh CircleAllPageTask when it
 * gets the quit-circle or refresh-circle action.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CircleAllRefreshReceiver extends BroadcastReceiver {

    private CircleAllListActivity activity;

    CircleAllRefreshReceiver(final CircleAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Any other action is ignored. Each matching broadcast starts its own task.
        if ("com.lantenia.circle.ACTION_QUIT_CIRCLE".equals(intent.getAction())
                || "com.lantenia.service.ACTION_REFRESH_CIRCLE".equals(intent.getAction())) {
            new CircleAllPageTask(activity).execute(0);
        }
    }

}
