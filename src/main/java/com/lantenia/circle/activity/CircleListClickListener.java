/*
 * Click handler that opens the full circle list screen from the group list, with no extras passed.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class CircleListClickListener implements View.OnClickListener{
	private ChatGroupListActivity activity;
	CircleListClickListener(ChatGroupListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity,CircleListActivity.class);
		activity.startActivity(intent);
	}
}
