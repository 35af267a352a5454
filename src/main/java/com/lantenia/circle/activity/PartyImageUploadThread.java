/*
 * Runs the party submission with the activity's submit URL and image paths on a separate thread
 * instead of the caller's thread.
 */
package com.lantenia.circle.activity;

final class PartyImageUploadThread extends Thread {

	private PartyPublishActivity activity;

	PartyImageUploadThread(PartyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitParty(activity.submitUrl, activity.imagePaths);
	}
}
