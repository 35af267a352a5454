/*
 * Groups an icon view and a text view of one row so an adapter can refill them after recycling.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder2 {

	ImageView iconView;
	TextView textView;
}
