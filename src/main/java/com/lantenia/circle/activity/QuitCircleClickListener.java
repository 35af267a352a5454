/*
 * Click handler that starts a quit-circle task for the detail screen's circle.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class QuitCircleClickListener implements View.OnClickListener{
	private ChatGroupDetailActivity activity;
	QuitCircleClickListener(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		new QuitCircleTask(activity).execute();
	}
}
