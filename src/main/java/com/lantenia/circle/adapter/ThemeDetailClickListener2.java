/*
 * Opens the theme detail screen for the theme id carried in a chat message parameter, starting it
 * from the owning chat adapter's context.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.ThemeDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class ThemeDetailClickListener2 implements View.OnClickListener {
    private final MsgParamBean param;

    private ChatMessageAdapter owner;

    ThemeDetailClickListener2(ChatMessageAdapter adapter, MsgParamBean paramBean) {
        owner = adapter;

        param = paramBean;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, ThemeDetailActivity.class);
        // The id goes into a Bundle merged into the intent's extras, so the receiver reads it as
        // an int extra named themeId. A non-integer value makes parseInt throw.
        Bundle bundle = new Bundle();
        bundle.putInt("themeId",
                Integer.parseInt(param.getParamValue()));
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
