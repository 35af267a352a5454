/*
 * Click handler that ignores every click. Its constructor also ignores the publish activity it
 * receives.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
	NoOpClickListener(ThemePublishActivity activity)
	{
		// do nothing
	}
	
	@Override
	public final void onClick(View v)
    {
        // do nothing
    }
}
