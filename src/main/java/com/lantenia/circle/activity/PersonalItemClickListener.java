/*
 * Opens DynamicDeatilActivity for the tapped dynamic in the personal list, passing its id in a
 * Bundle under "dynamicId". Taps while the list is empty, or on a null entry, do nothing.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PersonalItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private DynamicPersonalActivity activity;

    PersonalItemClickListener(DynamicPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

        if (!activity.dynamics.isEmpty()) {
            // position indexes activity.dynamics directly, so the list view's rows must line up
            // with that list, with no header offset.
            if (activity.dynamics.get(position) != null) {
                Intent deatilIntent = new Intent();
                deatilIntent.setClass(activity, DynamicDeatilActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("dynamicId", activity.dynamics.get(position).getDynamicId());
                deatilIntent.putExtras(bundle);
                activity.startActivity(deatilIntent);
            }
        }
    }
}
