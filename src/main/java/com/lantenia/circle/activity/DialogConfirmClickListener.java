/*
 * Dismisses the publish activity's popup window, then calls the static takePhoto routine with the
 * same activity instance.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener
{
	private ThemePublishActivity activity;
	
	DialogConfirmClickListener(ThemePublishActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
        activity.popupWindow.dismiss();
    	ThemePublishActivity.takePhoto(activity);
    }
}
