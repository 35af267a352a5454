/*
 * Thread whose run passes the publish activity's submitUrl and imagePaths to submitTheme, so the
 * upload runs off the starting thread.
 */
package com.lantenia.circle.activity;

final class UploadThread extends Thread
{
	private ThemePublishActivity activity;
	
	UploadThread(ThemePublishActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
    {
        activity.submitTheme(activity.submitUrl, activity.imagePaths);
    }
}
