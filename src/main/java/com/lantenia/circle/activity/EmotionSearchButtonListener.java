/*
 * Starts a new keyword search. It stores the typed text, sets search mode 1 and progress display,
 * cancels any running loader and loads the first page.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmotionSearchButtonListener implements View.OnClickListener {
	private EmotionSearchActivity activity;
	
	EmotionSearchButtonListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.keyword =activity.searchInput.getText().toString();
		activity.searchMode = 1;
		activity.showProgress =1;
		if (activity.dataLoader != null)
			activity.dataLoader.cancel(true);
		
		activity.dataLoader =new EmotionSearchLoadTask(activity, (byte) 0);
		// Mode 0 makes the task reset currentPage to 1 and replace the result list.
		activity.dataLoader.execute(new Integer[] {0});
	}
}
