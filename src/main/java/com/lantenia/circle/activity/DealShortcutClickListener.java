/*
 * Stores isdealshortcut as 1 without adding any shortcuts. ShortcutsClickListener sets the same
 * flag before it creates them.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.util.CircleUtils;

/**
 * 标记快捷方式已处理
 * @ClassName: DealShortcutClickListener
 */
final class DealShortcutClickListener implements View.OnClickListener {

	private CircleMainActivity activity;
	DealShortcutClickListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CircleUtils.putPreference(activity, "isdealshortcut",
				1);
	}
}
