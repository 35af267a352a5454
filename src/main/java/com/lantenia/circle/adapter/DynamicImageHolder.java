/*
 * Caches the single image view of a cell for reuse through its tag.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;

/**
 * 动态图片
 */

final class DynamicImageHolder {

	ImageView imageView;

}
