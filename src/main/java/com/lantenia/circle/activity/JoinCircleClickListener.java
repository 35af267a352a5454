/*
 * Positive button of the join dialog: starts a join task for the task's activity and keeps it in
 * joinTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class JoinCircleClickListener implements View.OnClickListener{
	private CircleDetailLoadTask task;
	JoinCircleClickListener(CircleDetailLoadTask task){
		this.task=task;
	}

	@Override
	public final void onClick(View v) {
		task.activity.joinTask=new JoinQuitCircleTask(task.activity);
		task.activity.joinTask.execute();
	}

}
