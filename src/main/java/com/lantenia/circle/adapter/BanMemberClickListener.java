/*
 * Click handler that starts a BanMemberTask with action code 0, so the task calls the ban method
 * for the stored member and then updates that member's row at the stored position.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.PartyMemberBean;

final class BanMemberClickListener implements View.OnClickListener {
   private BanClickListener parent;
   private final PartyMemberBean member;
   private final int position;

   BanMemberClickListener (BanClickListener parent, PartyMemberBean member, int position){   
      this.parent = parent;
      this.member = member;
      this.position = position;
   }
   
   public final void onClick(View v) {
      new BanMemberTask(this.parent.adapter, (byte)0).execute(new Integer[]{this.member.getUserId(), 0, this.position});
   }
}
