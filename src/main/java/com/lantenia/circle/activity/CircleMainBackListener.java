/*
 * Finishes the main circle screen when the attached view is clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleMainBackListener implements View.OnClickListener {

	private CircleMainActivity activity;

	CircleMainBackListener(CircleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
