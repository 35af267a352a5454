/*
 * Removes the image at a fixed position from the publish screen and rebuilds the adapter's item
 * list from the image paths that remain.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lantenia.circle.bean.AddImageBean;

final class PartyImageRemoveListener implements OnClickListener {

	private PartyPublishActivity activity;

	private final int position;

	PartyImageRemoveListener(PartyPublishActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.currentIndex = position;
		// imagePaths and bitmaps lose the same index, which keeps the two lists aligned; position
		// must be in range for both, or remove throws.
		activity.imagePaths.remove(position);
		activity.bitmaps.remove(position);

		// Example: with paths a and b, removing a leaves item b of type 0 and then the trailing
		// add-image entry of type 1; with no paths left, only that entry remains and the adapter
		// mode goes back to 0.
		if (activity.imagePaths.size() != 0) {
			activity.imageBeans.clear();
			for (int i = 0; i < activity.imagePaths.size(); i++) {
				activity.imageBeans.add(new AddImageBean(activity.imagePaths.get(i), 0));
			}
			activity.imageBeans.add(new AddImageBean("添加图片", 1));
		} else {
			activity.imageBeans.clear();
			activity.imageBeans.add(new AddImageBean("添加图片", 1));
			activity.imageAdapter.mode = 0;
		}
		activity.imageAdapter.setData(activity.imageBeans, activity.bitmaps);
		if (activity.addButtonShown) {
			activity.addButtonShown = false;
			activity.imageAdapter.hasAddButton = activity.addButtonShown;
		}
	}

}
