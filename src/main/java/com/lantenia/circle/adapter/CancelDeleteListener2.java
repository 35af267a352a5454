/*
 * Handles the cancel button of the theme delete dialog; its click handler has an empty body.
 */
package com.lantenia.circle.adapter;

import android.view.View;

final class CancelDeleteListener2 implements View.OnClickListener {
	CancelDeleteListener2(DeleteClickListener2 listener) {
	}
	public final void onClick(View view) {
	}
}
