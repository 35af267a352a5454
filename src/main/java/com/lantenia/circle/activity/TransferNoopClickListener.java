/*
 * Click listener whose onClick does nothing; the activity argument is not kept.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 屏蔽点击操作
 */
final class TransferNoopClickListener implements View.OnClickListener {

    TransferNoopClickListener(TransferActivity act) {
    }

    @Override
    public void onClick(View v) {
    }
}
