/*
 * Opens WebViewActivity on a chat message parameter and passes its value unchanged as the url
 * extra. The activity is started from the parent adapter's context, and nothing here checks that
 * the value is a valid address.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class WebLinkClickListener implements View.OnClickListener {
   private ChatMessageAdapter parent;
   private final MsgParamBean param;

   WebLinkClickListener(ChatMessageAdapter parent, MsgParamBean param) {
      this.parent = parent;
      this.param = param;
   }

   public final void onClick(View v) {
      Intent i = new Intent();
      i.setClass(this.parent.context, WebViewActivity.class);
      i.putExtra("url", this.param.getParamValue());
      this.parent.context.startActivity(i);
   }
}
