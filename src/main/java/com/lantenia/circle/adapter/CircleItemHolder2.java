/*
 * Caches the views of one circle list row so getView can skip repeated findViewById lookups.
 */
package com.lantenia.circle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CircleItemHolder2 {

	ImageView headView;
	TextView nameView;
	TextView memberCountView;
	TextView themeCountView;
	TextView introView;
	Button joinButton;
}
