/*
 * Marks shortcuts as handled and asks the main activity to add three home-screen shortcuts.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;

/**
 * 标记快捷方式已处理，并添加求助、健康、服务快捷方式
 * @ClassName: ShortcutsClickListener
 */
final class ShortcutsClickListener implements View.OnClickListener {

	private CircleMainActivity activity;
	
	ShortcutsClickListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		CircleUtils.putPreference(activity, "isdealshortcut", 1);
		// Each call passes a label, an icon, the target activity and an extra string. The SOS
		// shortcut's extra is empty, while the health and service shortcuts pass "medical" and
		// "service". The flag is written before any shortcut is added.
		CircleMainActivity.addShortcut(activity, "求助", R.drawable.app_cell_sos,
				SosCallConfirm.class, "");
		CircleMainActivity.addShortcut(activity, "健康", R.drawable.app_cell_healthy,
				ContactsDetailActivity.class, "medical");
		CircleMainActivity.addShortcut(activity, "服务", R.drawable.app_cell_services,
				ContactsCallServiceActivity.class, "service");
	}
}
