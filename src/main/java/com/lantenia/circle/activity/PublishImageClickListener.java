/*
 * Casts the clicked view's tag to Integer and passes it to
 * DynamicPublishActivity.showRemoveDialog, so wired views need an Integer tag.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PublishImageClickListener implements View.OnClickListener {
    private DynamicPublishActivity activity;

    PublishImageClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRemoveDialog((Integer) view.getTag());
    }
}
