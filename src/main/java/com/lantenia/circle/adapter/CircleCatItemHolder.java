/*
 * Caches a category row's head image, name and introduction views so CircleCatAdapter binds
 * recycled rows without new lookups.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CircleCatItemHolder {

	ImageView headView;
	TextView nameView;
	TextView introView;

	CircleCatItemHolder(CircleCatAdapter adapter) {
	}
}
