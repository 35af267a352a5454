/*
 * Opens WebViewActivity with the message parameter value as the url extra, building the intent in
 * one chained expression; it behaves the same as WebLinkClickListener.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.WebViewActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class WebUrlClickListener implements View.OnClickListener {
   private ChatMessageAdapter parent;
   private final MsgParamBean param;

   WebUrlClickListener(ChatMessageAdapter parent, MsgParamBean param) {
      this.parent = parent;
      this.param = param;
   }

   public final void onClick(View v) {
      this.parent.context.startActivity((new Intent()).setClass(this.parent.context, WebViewActivity.class).putExtra("url", this.param.getParamValue()));
   }
}
