/*
 * Click handler whose onClick does nothing. The activity argument is not stored.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	EmptyClickListener(CircleMessageActivity activity) {}
	@Override
	public final void onClick(View v) {
		
	}
}
