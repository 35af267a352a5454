/*
 * Opens the detail screen for a tapped dynamic, passing its id as the int extra "dynamicId".
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDynamicBean;

/**
 * 点击查看动态详情
 * 
 */
final class DynamicItemClickListener implements AdapterView.OnItemClickListener {

    private DynamicActivity activity;

    DynamicItemClickListener( DynamicActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // Taps do nothing while the feed holds no dynamics.
        if ( !activity.dynamics.isEmpty() ) {
            Intent intent = new Intent();
            intent.setClass( activity, DynamicDeatilActivity.class );
            Bundle bundle = new Bundle();
            // The list position counts one row ahead of the data. For example, tapping the first
            // dynamic gives position 1, which reads index 0.
            bundle.putInt( "dynamicId", ( (CircleDynamicBean) activity.dynamics.get( position - 1 ) ).getDynamicId() );
            intent.putExtras( bundle );
            activity.startActivity( intent );
        }
    }
}
