/*
 * Click handler that reloads the all-circles screen by starting a new CircleAllPageTask on every
 * click; the task ignores the 0 argument.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleAllRefreshClickListener implements View.OnClickListener {

    private CircleAllListActivity activity;

    CircleAllRefreshClickListener(final CircleAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        new CircleAllPageTask(activity).execute(0);
    }

}
