/*
 * Opens the publish screen from the dynamic list. The target class is resolved against the
 * application context, while the activity itself starts the intent.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

/**
 * 响应发布按钮事件
 * 
 */
final class PublishClickListener implements View.OnClickListener {

    private DynamicActivity activity;

    PublishClickListener( DynamicActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v ) {
        Intent addIntent = new Intent();
        addIntent.setClass( activity.getApplicationContext(),
                DynamicPublishActivity.class );
        activity.startActivity( addIntent );
    }
}
