/*
 * Click handler that only closes the publish activity's popup window and leaves everything else
 * unchanged.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener
{
	private ThemePublishActivity activity;
	
	DialogCancelClickListener(ThemePublishActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
        activity.popupWindow.dismiss();
    }
}
