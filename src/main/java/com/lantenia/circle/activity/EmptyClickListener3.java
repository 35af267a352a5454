/*
 * Click handler that does nothing, so a view can receive clicks without any effect.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 点击不做处理
 * 
 */
final class EmptyClickListener3 implements View.OnClickListener {

    EmptyClickListener3( DynamicDeatilActivity activity ) {
    }

    @Override
    public final void onClick( View v ) {
    }
}
