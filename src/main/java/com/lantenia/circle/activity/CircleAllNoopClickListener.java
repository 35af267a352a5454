/*
 * Click handler that does nothing; the activity argument is accepted but not stored.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleAllNoopClickListener implements View.OnClickListener {

    CircleAllNoopClickListener(final CircleAllListActivity activity) {
    }

    @Override
    public final void onClick(final View v) {
    }

}
