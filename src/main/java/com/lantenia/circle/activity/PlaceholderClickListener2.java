/*
 * Click listener that ignores its activity argument; clicking it has no effect.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PlaceholderClickListener2 implements View.OnClickListener{

	PlaceholderClickListener2(ChatGroupDetailActivity activity) {
		
	}

	@Override
	public final void onClick(View v) {
		
	}

}
