/*
 * Click handler that starts a fresh CircleUserCircleTask in reload mode (0) and stores it in
 * activity.loadTask, where other listeners can check or cancel it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleLoadClickListener implements View.OnClickListener {
	private CircleUserCircleActivity activity;
	CircleLoadClickListener(CircleUserCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadTask = new CircleUserCircleTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
