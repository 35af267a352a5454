/*
 * Reads the image position stored as the clicked view's tag and asks the publish activity to show
 * its remove-image dialog for that position. The tag must be an Integer, or the cast throws.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ImageTagClickListener implements View.OnClickListener
{
	private ThemePublishActivity activity;
	
	ImageTagClickListener(ThemePublishActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onClick(View v)
    {
        Integer position = (Integer)v.getTag();
        ThemePublishActivity.showRemoveImageDialog(activity, position);
        return;
    }
}
