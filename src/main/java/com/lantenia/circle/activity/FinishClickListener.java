/*
 * Click handler that closes the group list screen by finishing its activity.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class FinishClickListener  implements View.OnClickListener{
	private ChatGroupListActivity activity;
	FinishClickListener(ChatGroupListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
