/*
 * Click handler that starts a BanMemberTask with action code 1, so the task calls the unban method
 * for the stored member and then clears that member's banned flag at the stored position.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.PartyMemberBean;

final class UnbanMemberClickListener implements View.OnClickListener {
	private PartyMemberAdapter parent;
	private final PartyMemberBean member;
	private final int position;

	UnbanMemberClickListener(PartyMemberAdapter parent, PartyMemberBean member, int position){
		this.parent = parent;
		this.member = member;
		this.position = position;
	}

	public final void onClick(View v) {
		new BanMemberTask(this.parent, (byte)0).execute(new Integer[]{this.member.getUserId(), 1, this.position});
	}
}
