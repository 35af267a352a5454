/*
 * Click handler that starts a background delete of the dynamic shown in the detail activity,
 * passing its dynamicId to the task.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 删除动态
 * 
 */
final class DeleteClickListener implements View.OnClickListener {

    private DynamicDeatilActivity activity;

    DeleteClickListener( DynamicDeatilActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v ) {
        new DeleteDynamicTask( activity ).execute( activity.dynamicId );
    }
}
