/*
 * Opens UserPwdActivity. It reaches the hosting activity and that activity's context through the
 * CheckPayPasswordTask given at construction.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class OpenUserPwdListener implements View.OnClickListener {

	private CheckPayPasswordTask host;

	OpenUserPwdListener(CheckPayPasswordTask checkPayPasswordTask) {
		this.host = checkPayPasswordTask;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(host.activity.context, UserPwdActivity.class);
		host.activity.startActivity(intent);
	}

}
