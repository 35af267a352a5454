/*
 * On confirm, creates a TransferSubmitTask, stores it in activity.helper so the activity holds the
 * running task, and executes it with no parameters.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 提交
 */
final class TransferConfirmPositiveListener implements View.OnClickListener {

    private TransferConfirmClickListener owner;

    TransferConfirmPositiveListener(TransferConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.helper = new TransferSubmitTask(owner.activity, (byte) 0);
        owner.activity.helper.execute(new Void[0]);
    }
}
