/*
 * Click handler that closes the dynamic list screen by finishing the activity it holds, returning
 * the user to the previous page.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 返回上一页
 * 
 */
final class BackClickListener implements View.OnClickListener {

    private DynamicActivity activity;

    BackClickListener( DynamicActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v ) {
        activity.finish();
    }
}
