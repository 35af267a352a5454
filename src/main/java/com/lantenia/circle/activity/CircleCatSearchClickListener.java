/*
 * Click handler that restarts the category-list load with the typed keyword. It sets the
 * activity's showProgress and reloadFlag to 1 and cancels any running load first.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleCatSearchClickListener implements View.OnClickListener {

    private CircleCatListActivity activity;

    CircleCatSearchClickListener(final CircleCatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.searchKeyword = activity.searchEdit.getText().toString();
        activity.showProgress = 1;
        activity.reloadFlag = 1;
        // Cancelling the previous task stops a slower earlier load from delivering its results
        // after the new search starts.
        if (activity.loadTask != null) {
            activity.loadTask.cancel(true);
        }
        activity.loadTask = new CircleCatListTask(activity);
        activity.loadTask.execute(0);
    }

}
