/*
 * Positive-button handler for ShareToDynamicTask's dialog. It opens DynamicActivity, then finishes
 * the share screen so it leaves the back stack.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转转发动态
 */
final class ShareToDynamicJumpListener implements View.OnClickListener {
    private ShareToDynamicTask owner;

    ShareToDynamicJumpListener(ShareToDynamicTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent().setClass(owner.activity,
                DynamicActivity.class));
        owner.activity.finish();
    }
}
