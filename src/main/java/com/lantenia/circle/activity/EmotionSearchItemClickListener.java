/*
 * Opens EmotionDetailActivity when a result row is tapped, but only while the results list is
 * non-empty; the intent carries no extras about the tapped row.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class EmotionSearchItemClickListener implements AdapterView.OnItemClickListener {
	private EmotionSearchActivity activity;
	
	EmotionSearchItemClickListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (!activity.circles.isEmpty()) {
			Intent intent =new Intent();
			intent.setClass(activity, EmotionDetailActivity.class);
			activity.startActivity(intent);
		}
	}
}
