/*
 * Opens ChatGroupDetailActivity for the record screen's circle, passing its circleId and
 * circleName as extras; both are read from the activity at click time, not when the listener is
 * built.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class CircleDetailClickListener implements android.view.View.OnClickListener {

	private ChatGroupRecordActivity activity;
	
	CircleDetailClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, ChatGroupDetailActivity.class);
		intent.putExtra("circleId", activity.circleId);
		intent.putExtra("circleName", activity.circleName);
		activity.startActivity(intent);
	}

}
