/*
 * Opens the party detail screen for the party id carried in a chat message parameter, starting it
 * from the owning chat adapter's context.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.PartyDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class PartyDetailClickListener2 implements View.OnClickListener {
    private final MsgParamBean param;

    private ChatMessageAdapter owner;

    PartyDetailClickListener2(ChatMessageAdapter adapter, MsgParamBean paramBean) {
        owner = adapter;

        param = paramBean;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, PartyDetailActivity.class);
        intent.putExtra("partyId",
                Integer.parseInt(param.getParamValue()));
        owner.context.startActivity(intent);
    }
}
