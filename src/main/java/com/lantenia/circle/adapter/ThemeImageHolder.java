/*
 * Caches the image view of a theme image cell, kept in the cell's tag.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;

/**
 * 图片
 */

final class ThemeImageHolder {

	ImageView imageView;

}
