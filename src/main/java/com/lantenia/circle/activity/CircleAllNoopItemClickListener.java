/*
 * Item click handler that ignores every tap; its constructor takes the activity but keeps no
 * reference, so it has no state.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

final class CircleAllNoopItemClickListener implements AdapterView.OnItemClickListener {

    CircleAllNoopItemClickListener(final CircleAllListActivity activity) {
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
    }

}
