/*
 * Click listener that keeps nothing from its activity and does nothing when clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PlaceholderClickListener3 implements View.OnClickListener{

	PlaceholderClickListener3(ChatGroupDetailActivity activity) {

	}

	@Override
	public final void onClick(View v) {

	}

}
