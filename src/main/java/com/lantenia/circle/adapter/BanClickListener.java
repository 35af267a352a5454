/*
 * Asks for confirmation before blocking a party member: a click opens a dialog whose confirm
 * button hands the member and row position to BanMemberClickListener, while cancel gets a listener
 * that does nothing.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.widget.CustomAlertDialog;

final class BanClickListener implements View.OnClickListener {
    private final PartyMemberBean member;
    private final int position;
	final PartyMemberAdapter adapter;
    BanClickListener(PartyMemberAdapter partyMemberAdapter, PartyMemberBean partyMemberBean,
			int position2) {
    	adapter=partyMemberAdapter;
    	member=partyMemberBean;
    	position=position2;
	}
	
    /**
     * The dialog is built on the adapter's context, so it appears over the screen that hosts the
     * member list.
     */
    public final void onClick(View v) {
        new CustomAlertDialog(adapter.context).builder(false).setTitle("是否拉黑该用户").setMsg("拉黑后，该用户不能发言和发布话题。")
                .setPositiveButton("确定",
                        new BanMemberClickListener(BanClickListener.this,member,position))
                .setNegativeButton("取消", new NoopClickListener(BanClickListener.this)).show();
    }
}
