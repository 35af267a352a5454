/*
 * Handles taps on the image grid of DynamicPublishActivity, choosing what to do by the adapter's
 * mode.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantenia.circle.bean.AddImageBean;

final class PublishImageItemClickListener implements AdapterView.OnItemClickListener {
	
	private DynamicPublishActivity publishActivity;

	PublishImageItemClickListener(DynamicPublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In mode 0, cell 0 opens the picture popup and any other cell shows its name in a toast.
		if (this.publishActivity.imageAdapter.mode == 0) {
			if (position == 0) {
				this.publishActivity.showPicturePopup();
			} else {
				AddImageBean image = (AddImageBean) this.publishActivity.imageBeans.get(position);
				Toast.makeText(this.publishActivity.getApplicationContext(), image.getNameString(), Toast.LENGTH_SHORT).show();
			}
		} else if (this.publishActivity.imageAdapter.mode == 1 && 
				this.publishActivity.imageAdapter.getCount() == position + 1) {
			// The last cell is the add button unless it has been hidden
			if (!this.publishActivity.addButtonHidden) {
				// In mode 1 only a tap on the last cell does anything, and photoIndex records that
				// cell. For example, with 3 cells a tap at position 2 stores 2 before the popup
				// opens.
				this.publishActivity.photoIndex = position;
				this.publishActivity.showPicturePopup();
			}
		}
	}
}
