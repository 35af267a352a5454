/*
 * Caches an icon view and a label view for one list row.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder
{
	ImageView icon;
	TextView label;
	
	ImageTextHolder()
	{}
}
