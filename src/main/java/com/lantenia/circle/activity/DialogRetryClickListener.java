/*
 * Dismisses the publish activity's popup window, then calls the static pickPicture routine with
 * the same activity instance.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DialogRetryClickListener implements View.OnClickListener
{
	private ThemePublishActivity activity;
	
	DialogRetryClickListener(ThemePublishActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
        activity.popupWindow.dismiss();
        ThemePublishActivity.pickPicture(activity);
    }
}
