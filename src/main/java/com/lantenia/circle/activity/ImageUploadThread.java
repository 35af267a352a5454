/*
 * Worker thread that calls DynamicPublishActivity.uploadDynamic off the UI thread, reading
 * submitUrl and imagePaths only when run starts.
 */
package com.lantenia.circle.activity;

final class ImageUploadThread extends Thread {

	private DynamicPublishActivity publishActivity;

	ImageUploadThread(DynamicPublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public final void run() {
		this.publishActivity.uploadDynamic(this.publishActivity.submitUrl, this.publishActivity.imagePaths);
	}
}
