/*
 * When the confirmation dialog's positive button is pressed, takes the circle at the chosen row of
 * the parent's activity.circles. Its id as text, its name and its photo are passed to
 * ShareToGroupTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.bean.CircleDetailResultBean;

final class ShareCircleConfirmListener implements View.OnClickListener {
	private final int position;
	private ShareCircleItemClickListener parent;
	ShareCircleConfirmListener(final ShareCircleItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	/** @see 进行分享 */
	@Override
	public void onClick(View v) {
		CircleDetailResultBean circleDetailResultBean = parent.activity.circles.get(position);
		new ShareToGroupTask(parent.activity).execute(
			circleDetailResultBean.getCircleId() + "",
			circleDetailResultBean.getCircleName(),
			circleDetailResultBean.getCirclePhoto());
	}
}
