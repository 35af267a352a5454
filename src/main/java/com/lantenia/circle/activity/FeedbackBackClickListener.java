/*
 * Closes the feedback screen on click by finishing the SystemFeedbackActivity passed in; the
 * clicked view is not used.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class FeedbackBackClickListener implements View.OnClickListener {
    private SystemFeedbackActivity activity;

    FeedbackBackClickListener(SystemFeedbackActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
