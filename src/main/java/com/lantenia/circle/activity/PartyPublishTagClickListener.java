/*
 * Reads the clicked view's tag as an Integer index and asks the publish activity to show the
 * remove-image dialog for it; a tag that is not an Integer makes the cast throw.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyPublishTagClickListener implements OnClickListener {

	private PartyPublishActivity activity;

	PartyPublishTagClickListener(PartyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PartyPublishActivity.showRemoveImageDialog(activity, (Integer) v.getTag());
	}

}
