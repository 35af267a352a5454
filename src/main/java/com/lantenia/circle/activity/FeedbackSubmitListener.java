/*
 * Handles the feedback submit click: blank content gets a toast, and anything else creates a new
 * FeedbackSubmitTask, stores it on the activity and starts it.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class FeedbackSubmitListener implements OnClickListener {

	private SystemFeedbackActivity activity;

	FeedbackSubmitListener(SystemFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// trim() makes content of only spaces count as empty too.
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			activity.feedbackListener = new FeedbackSubmitTask(activity, (byte) 0);
			activity.feedbackListener.execute();
		}
	}
}
