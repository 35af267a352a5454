/*
 * Closes the point detail screen when the bound view is clicked, by finishing the activity passed
 * in.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @功能 返回
 * 
 */
final class PointDetailBackClickListener implements View.OnClickListener {

	private UserPointaDetailActivity activity;

	PointDetailBackClickListener(UserPointaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
