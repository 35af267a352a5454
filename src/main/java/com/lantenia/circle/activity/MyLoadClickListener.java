/*
 * Click handler that starts a first-page load of the self-publish theme list. A new task replaces
 * loadTask and runs in mode 0.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class MyLoadClickListener implements View.OnClickListener
{
	private ThemeMyActivity activity;
	
	MyLoadClickListener(ThemeMyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
		activity.loadTask = new ThemeListBySelfPublishTask(activity);
        activity.loadTask.execute(new Integer[]{0});
    }
}
