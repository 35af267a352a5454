/*
 * Handles taps on the publish image grid, with the behavior chosen by the adapter's mode.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

final class PartyPublishItemClickListener implements OnItemClickListener {

	private PartyPublishActivity activity;

	PartyPublishItemClickListener(PartyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Mode 0: position 0 opens the image picker, and any other position toasts that item's
		// name.
		if (activity.imageAdapter.mode == 0) {
			if (position == 0) {
				PartyPublishActivity.showImagePicker(activity);
			} else {
				Toast.makeText(activity.getApplicationContext(), activity.imageBeans.get(position).getNameString(), Toast.LENGTH_SHORT).show();

			}
		} else if (activity.imageAdapter.mode == 1) {
			// Mode 1: only the last cell opens the picker, and only while addButtonShown is false;
			// for example, with 4 items position 3 qualifies. currentIndex is set to that position
			// first.
			if (activity.imageAdapter.getCount() == (position + 1) && !activity.addButtonShown) {
				activity.currentIndex = position;
				PartyPublishActivity.showImagePicker(activity);
			}
		}
	}
}
