/*
 * Click handler that reads the typed search text, clears the box, and opens CircleSearchActivity
 * with the text under the extra key "serach".
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class CircleAllSearchClickListener implements View.OnClickListener {

    private CircleAllListActivity activity;

    CircleAllSearchClickListener(final CircleAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The keyword is saved on the activity before the box is cleared; clearing first would
        // lose it.
        activity.searchKeyword = activity.searchEdit.getText().toString();
        activity.searchEdit.setText("");
        final Intent intent = new Intent();
        intent.setClass(activity, CircleSearchActivity.class);
        intent.putExtra("serach", activity.searchKeyword);
        activity.startActivity(intent);
    }

}
