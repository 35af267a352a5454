/*
 * Leaves the password screen without submitting by finishing the activity.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @功能 取消密码设置
 * 
 */
final class PwdCancelClickListener implements View.OnClickListener {

	private UserPwdActivity activity;

	PwdCancelClickListener(UserPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
