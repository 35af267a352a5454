/*
 * Adds one to authState on the holder's loginActivity for every click; the listener keeps no state
 * of its own besides the holder reference.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 登录界面的点击事件监听器，每次点击将登录界面的计数加一。
 *
 */
final class LoginCounterClickListener implements View.OnClickListener {
	
	private MobileVerifyTask holder;

	LoginCounterClickListener(MobileVerifyTask holder) {
		this.holder = holder;
	}

	@Override
    public final void onClick(View v) {
		holder.loginActivity.authState++;
    }
}
