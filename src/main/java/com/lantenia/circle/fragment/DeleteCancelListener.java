/*
 * Cancel handler for the delete confirmation; it keeps no state and does nothing itself.
 */
package com.lantenia.circle.fragment;

import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {
	
	DeleteCancelListener(ChatDeleteClickListener chatdeleteclicklistener) {
	}

	public final void onClick(View view) {
	}
}
