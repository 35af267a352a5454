/*
 * Opens CircleListActivity for the tapped category, passing its catId and catName as extras; taps
 * are ignored while circleResults is empty.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CircleCatItemClickListener implements AdapterView.OnItemClickListener {

    private CircleCatListActivity activity;

    CircleCatItemClickListener(final CircleCatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        if (!activity.circleResults.isEmpty()) {
            final Intent intent = new Intent();
            intent.setClass(activity, CircleListActivity.class);
            final Bundle bundle = new Bundle();
            // Adapter positions are one ahead of circleResults: tapping position 3 reads
            // circleResults[2].
            bundle.putInt("catId", activity.circleResults.get(position - 1).getCatId());
            bundle.putString("catName", activity.circleResults.get(position - 1).getCatName());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

}
