/*
 * Receives the two broadcast actions CircleHomeFragment2 registers for and applies them to that
 * fragment. A message-count refresh rereads the stored count and redraws the badge with the same
 * rules as onCreateView. A circle refresh starts a fresh first-page CircleInterestTask and stores
 * it in interestTask. An intent matching neither action is ignored.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantenia.circle.util.CircleUtils;

final class MessageReceiver extends BroadcastReceiver {
    private CircleHomeFragment2 home;

    private MessageReceiver(CircleHomeFragment2 home) {
        super();
        this.home = home;
    }

    MessageReceiver(CircleHomeFragment2 home, byte marker) {
        this(home);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.lantenia.service.ACTION_REFRESH_MSGREFRESH".equals(intent.getAction())) {
            home.msgCount = CircleUtils.getConfigInt(home.getActivity(), "msgCount", 0);
            if (home.msgCount != 0) {
                home.badgeView.setBadgePosition(2);
                if (home.msgCount > 99)
                    home.badgeView.setText("99+");
                else
                    home.badgeView.setText(home.msgCount + "");
                home.badgeView.show();
            } else {
                home.badgeView.hide();
            }
        }
        
        if ("com.lantenia.service.ACTION_REFRESH_CIRCLE".equals(intent.getAction())) {
            // Load type 0 resets interestPage to 1 and replaces the theme list.
            home.interestTask = new CircleInterestTask(home, (byte) 0);
            home.interestTask.execute(0);
        }
    }
}
