/*
 * Click listener that ignores both its activity argument and every click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactAddRespondEmptyListener implements View.OnClickListener {

	ContactAddRespondEmptyListener(ContactAddRespondActivity activity) {
		
	}

	@Override
	public void onClick(View v) {
	}
}
