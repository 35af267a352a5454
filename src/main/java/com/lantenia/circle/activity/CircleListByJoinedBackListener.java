/*
 * Closes the joined-circles screen when the attached view is clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleListByJoinedBackListener implements View.OnClickListener {

	private CircleListByJoinedActivity activity;

	CircleListByJoinedBackListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
