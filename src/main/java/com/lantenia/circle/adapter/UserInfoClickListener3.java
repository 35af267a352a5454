/*
 * Opens UserInfoActivity for the sender of a group chat message, passing the user id and nickname.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lantenia.circle.activity.UserInfoActivity;
import com.lantenia.circle.model.ChatGroupMsgModel;

final class UserInfoClickListener3 implements View.OnClickListener {
   private ChatMessageAdapter parent;
   private final ChatGroupMsgModel msg;

   UserInfoClickListener3(ChatMessageAdapter parent, ChatGroupMsgModel msg) {
      this.parent = parent;
      this.msg = msg;
   }

   public final void onClick(View v) {
      Intent i = new Intent();
      i.setClass(this.parent.context, UserInfoActivity.class);
      i.putExtra("userId", this.msg.getUserId());
      i.putExtra("nickName", this.msg.getNickName());
      // The headUrl extra is added only for a non-empty photo path, so in the other case the
      // receiving activity finds the extra absent rather than empty.
      if(!TextUtils.isEmpty(this.msg.getUserPhoto())) {
         i.putExtra("headUrl", this.msg.getUserPhoto());
      }

      this.parent.context.startActivity(i);
   }
}
