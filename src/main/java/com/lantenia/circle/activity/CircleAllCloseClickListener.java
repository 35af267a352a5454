/*
 * Click handler that closes the all-circles screen by finishing the activity passed to its
 * constructor.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleAllCloseClickListener implements View.OnClickListener {

    private CircleAllListActivity activity;

    CircleAllCloseClickListener(final CircleAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
