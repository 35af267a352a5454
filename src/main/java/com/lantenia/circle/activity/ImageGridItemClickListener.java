/*
 * Routes taps on the publish activity's image grid according to the adapter's mode. In mode 0, the
 * first cell opens the picture-choice popup and any other cell toasts its item's name. In mode 1,
 * only a tap on the last cell reacts, and only while imageAdded is false: it records selectedIndex
 * and opens the same popup.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantenia.circle.bean.AddImageBean;

final class ImageGridItemClickListener implements AdapterView.OnItemClickListener
{
	private ThemePublishActivity activity;
	
	ImageGridItemClickListener(ThemePublishActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        if (activity.imageAdapter.mode == 0)
        {
            if (position == 0)
            {
                ThemePublishActivity.showPictureChoicePopup(activity);
            }
            else
            {
                Toast.makeText(activity.getApplicationContext(),
                		((AddImageBean)activity.imageItems.get(position)).getNameString(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        else if (activity.imageAdapter.mode == 1)
        {
            // getCount() == position + 1 picks the last cell. With 4 cells, only position 3
            // passes.
            if (activity.imageAdapter.getCount() == position + 1)
            {
                if (activity.imageAdded == false)
                {
                	activity.selectedIndex = position;
                    ThemePublishActivity.showPictureChoicePopup(activity);
                }
            }
        }
    }
}
