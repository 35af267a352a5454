/*
 * Handles taps on the interest-circle grid. The extra entry with catId -1, appended by
 * CircleAllPageTask, opens the category list. Any other entry opens CircleListActivity for that
 * category, with its catId and catName in the intent extras.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CircleAllItemClickListener implements AdapterView.OnItemClickListener {

    private CircleAllListActivity activity;

    CircleAllItemClickListener(final CircleAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Taps are ignored while the list is empty. position indexes interestCircles directly,
        // with no header offset.
        if (!activity.interestCircles.isEmpty()) {
            final Intent intent = new Intent();
            if (activity.interestCircles.get(position).getCatId() == -1) {
                intent.setClass(activity, CircleCatListActivity.class);
            } else {
                intent.setClass(activity, CircleListActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("catId", activity.interestCircles.get(position).getCatId());
                bundle.putString("catName", activity.interestCircles.get(position).getCatName());
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }
    }

}
