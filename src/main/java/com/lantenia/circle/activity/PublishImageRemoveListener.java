/*
 * Removes one image, by its list index, from DynamicPublishActivity and rebuilds the grid's data.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.bean.AddImageBean;

final class PublishImageRemoveListener implements View.OnClickListener {

	private DynamicPublishActivity publishActivity;
	/**
	 * Fixed when the listener is made, so it must still match the current order of imagePaths and
	 * bitmaps.
	 */
	private final int position;

	PublishImageRemoveListener(DynamicPublishActivity publishActivity, int position) {
		this.publishActivity = publishActivity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		this.publishActivity.photoIndex = this.position;
		// Removed at the same index so the two lists stay parallel.
		this.publishActivity.imagePaths.remove(this.position);
		this.publishActivity.bitmaps.remove(this.position);
		if (this.publishActivity.imagePaths.size() != 0) {
			// Rebuilt from imagePaths with an add entry of type 1 at the end. For example, 3 paths
			// minus one gives 2 image beans plus the add entry.
			this.publishActivity.imageBeans.clear();
			for (int i = 0; i < this.publishActivity.imagePaths.size(); i++) {
				this.publishActivity.imageBeans.add(
						new AddImageBean((String) this.publishActivity.imagePaths.get(i), 0));
			}
			this.publishActivity.imageBeans.add(new AddImageBean("添加图片", 1));
		} else {
			// With no images left, only the add entry remains, and the adapter goes back to mode
			// 0.
			this.publishActivity.imageBeans.clear();
			this.publishActivity.imageBeans.add(new AddImageBean("添加图片", 1));
			this.publishActivity.imageAdapter.mode = 0;
			this.publishActivity.uploadPhotoText.setVisibility(View.GONE);
		}
		this.publishActivity.imageAdapter.setData(this.publishActivity.imageBeans, this.publishActivity.bitmaps);
		if (this.publishActivity.addButtonHidden) {
			this.publishActivity.addButtonHidden = false;
			this.publishActivity.imageAdapter.hasAddButton = this.publishActivity.addButtonHidden;
		}
	}
}
