/*
 * Holds the single image view of one row so an adapter can refill it after recycling.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;

final class ImageViewHolder2 {

	ImageView image;
}
