package com.lantenia.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 拨打当前显示的号码
 */
final class CallServiceCallListener implements OnClickListener {

	private ContactsCallServiceActivity activity;

	CallServiceCallListener(ContactsCallServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + activity.phoneNumber)));
	}

}
