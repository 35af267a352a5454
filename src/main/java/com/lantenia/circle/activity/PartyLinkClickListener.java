/*
 * Opens the party detail screen for a shared party link. The quote parameter's value is passed as
 * the int extra "partyId".
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.bean.MsgParamBean;

/**
 * 聚会链接响应事件
 * 
 */
final class PartyLinkClickListener implements View.OnClickListener {

    private DetailLoadTask task;
    private final MsgParamBean qBean;

    PartyLinkClickListener( DetailLoadTask task, MsgParamBean qBean ) {
        this.task = task;
        this.qBean = qBean;
    }

    @Override
    public final void onClick( View v ) {
        try {
            Intent intent = new Intent();
            intent.setClass( task.activity, PartyDetailActivity.class );
            // A value that is null or not numeric makes parseInt throw. The catch below logs it,
            // so the click has no effect.
            intent.putExtra( "partyId", Integer.parseInt( qBean.getParamValue() ) );
            task.activity.startActivity( intent );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
