/*
 * Shows a short toast saying the feature is not available yet, then closes the group record popup.
 * It serves menu entries that have no action of their own.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 提示功能尚未开发
 * @ClassName: UnreleasedFeatureClickListener
 */
final class UnreleasedFeatureClickListener implements View.OnClickListener {

	private ChatGroupRecordActivity activity;
	UnreleasedFeatureClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "该功能暂未推出", Toast.LENGTH_SHORT).show();
		activity.popupWindow.dismiss();
	}

}
