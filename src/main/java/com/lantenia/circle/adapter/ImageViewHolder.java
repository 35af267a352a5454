/*
 * Caches the ImageView of one image row so recycled rows skip findViewById.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;

final class ImageViewHolder {
    ImageView image;
}
