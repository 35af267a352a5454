/*
 * Click handler that calls finish twice on the activity held by the ShareToDynamicTask it was
 * created with.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SosExitListener implements OnClickListener {

	private ShareToDynamicTask host;

	SosExitListener(ShareToDynamicTask host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.activity.finish();
		host.activity.finish();
	}

}
