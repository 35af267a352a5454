/*
 * Toggles the main menu popup. A non-null popupWindow is dismissed; otherwise showPopupMenu builds
 * one, which is shown below the clicked view.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 菜单界面的显示
 * @ClassName: MenuClickListener
 */
final class MenuClickListener implements View.OnClickListener {

	private CircleMainActivity activity;
	MenuClickListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.popupWindow != null) {
			CircleMainActivity.dismissPopup(activity);
		} else {
			// showPopupMenu has to assign popupWindow before the next line reads it.
			activity.showPopupMenu();
			activity.popupWindow.showAsDropDown(v);
		}
	}
}
