/*
 * Caches the image and name views of one category tile for reuse through the view's tag.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CircleCatImageHolder {

	ImageView imageView;
	TextView nameView;

}
