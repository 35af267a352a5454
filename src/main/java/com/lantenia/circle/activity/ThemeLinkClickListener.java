/*
 * Opens the theme detail screen for a shared theme link. The quote parameter's value is passed as
 * the int "themeId" in a bundle of extras.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.bean.MsgParamBean;

/**
 * 主题链接响应事件
 * 
 */
final class ThemeLinkClickListener implements View.OnClickListener {

    private DetailLoadTask task;
    private final MsgParamBean qBean;

    ThemeLinkClickListener( DetailLoadTask task, MsgParamBean qBean ) {
        this.task = task;
        this.qBean = qBean;
    }

    @Override
    public final void onClick( View v ) {
        try {
            Intent intent = new Intent();
            intent.setClass( task.activity, ThemeDetailActivity.class );
            Bundle bundle = new Bundle();
            // A value that is null or not numeric makes parseInt throw. It is caught below and
            // logged, and no screen is opened.
            bundle.putInt( "themeId", Integer.parseInt( qBean.getParamValue() ) );
            intent.putExtras( bundle );
            task.activity.startActivity( intent );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
