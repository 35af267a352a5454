/*
 * Click handler for the waiting screen that ignores the activity and does nothing on click.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @功能 点击按钮空事件
 * 
 */
final class WaitNoopClickListener implements View.OnClickListener {

	WaitNoopClickListener(WaitActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}

}
