/*
 * Click listener whose handler does nothing. The activity passed in is not kept.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmptyClickListener4 implements View.OnClickListener {
	EmptyClickListener4(LocalFriendInforActivity ctx) {
		super();
	}

	@Override
	public void onClick(View v) {

	}

}
