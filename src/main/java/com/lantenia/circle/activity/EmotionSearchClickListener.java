/*
 * On click, reloads the first page with the activity's current keyword, search mode and progress
 * setting, storing the new task as dataLoader.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmotionSearchClickListener implements View.OnClickListener {
	private EmotionSearchActivity activity;
	
	EmotionSearchClickListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.dataLoader =new EmotionSearchLoadTask(activity, (byte) 0);
		activity.dataLoader.execute(new Integer[] {0});
	}
}
