/*
 * Click listener that ignores the activity passed in and does nothing on click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener{

	PlaceholderClickListener(ChatGroupDetailActivity activity) {
		
	}

	@Override
	public final void onClick(View v) {
		
	}

}
