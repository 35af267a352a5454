/*
 * On each click, shows a fixed short toast and then closes the chat's plus-menu popup.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

final class UnavailableFeatureClickListener2 implements View.OnClickListener {

	private ChatActivity activity;

	UnavailableFeatureClickListener2(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "该功能暂未推出", Toast.LENGTH_SHORT).show();
		activity.plusPopup.dismiss();
	}

}
