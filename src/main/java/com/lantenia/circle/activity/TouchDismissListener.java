/*
 * Dismisses the main menu popup on any touch of the attached view. Returning false lets the view
 * still handle the touch normally.
 */
package com.lantenia.circle.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时隐藏菜单
 * @ClassName: TouchDismissListener
 */
final class TouchDismissListener implements View.OnTouchListener {

	private CircleMainActivity activity;
	TouchDismissListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		CircleMainActivity.dismissPopup(activity);
		return false;
	}
}
