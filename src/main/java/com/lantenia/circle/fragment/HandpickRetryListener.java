/*
 * Retry button handler for HandpickFragment; it starts a fresh CircleAllPageTask, repeating the
 * load that onCreateView starts.
 */
package com.lantenia.circle.fragment;

import android.view.View;

/*
 * 重试按钮处理
 */
final class HandpickRetryListener implements View.OnClickListener {
	private HandpickFragment fragment;

	HandpickRetryListener(HandpickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		CircleAllPageTask circleAllPageTask = new CircleAllPageTask(fragment);
		circleAllPageTask.execute(0);
	}
}
