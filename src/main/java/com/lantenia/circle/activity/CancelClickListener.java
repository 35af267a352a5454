/*
 * Click handler whose onClick takes no action. Its constructor argument is not kept.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener(DeleteConfirmClickListener activity) {}
	
	@Override
	public final void onClick(View v) {}
}
