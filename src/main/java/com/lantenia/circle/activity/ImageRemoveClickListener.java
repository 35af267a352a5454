/*
 * Removes one picked image from the publish activity and rebuilds the grid from what remains. The
 * path and bitmap lists lose the same index. Then imageItems becomes one type-0 item per remaining
 * path plus a trailing type-1 add item, and both lists go to the adapter.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.bean.AddImageBean;

final class ImageRemoveClickListener implements View.OnClickListener
{
	private ThemePublishActivity activity;
	
	private final int position;
	
	ImageRemoveClickListener(ThemePublishActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

    @Override
    public final void onClick(View v)
    {
    	activity.selectedIndex = position;

    	// Both lists drop the same position so path i keeps matching bitmap i. For example,
    	// removing 1 from [a, b, c] leaves [a, c].
    	activity.imagePaths.remove(position);
    	activity.imageBitmaps.remove(position);
        
        if (activity.imagePaths.size() != 0)
        {
            activity.imageItems.clear();
            
            for (int i = 0; i < activity.imagePaths.size(); i++)
            {
                activity.imageItems.add(new AddImageBean((String)activity.imagePaths.get(i), 0));
            }
            
            activity.imageItems.add(new AddImageBean("添加图片", 1));
        }
        else
        {
            // With no paths left, only the add item remains and the adapter falls back to mode 0.
            activity.imageItems.clear();
            activity.imageItems.add(new AddImageBean("添加图片", 1));
            activity.imageAdapter.mode = 0;
        }
        
        activity.imageAdapter.setData(activity.imageItems, activity.imageBitmaps);
        
        // Removing an image frees a slot, so imageAdded is cleared and copied into the adapter's
        // hasAddButton.
        if (activity.imageAdded == true)
        {
        	activity.imageAdded = false;
        	activity.imageAdapter.hasAddButton = activity.imageAdded;
        }
    }
}
