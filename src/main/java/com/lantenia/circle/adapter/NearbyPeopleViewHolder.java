/*
 * Caches the avatar, signature, name, distance and sex views of one nearby-people row.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;

final class NearbyPeopleViewHolder {
	ImageView head;
	// 用户签名
	EmoticonsTextView content;
	TextView name;
	TextView time;
	ImageView sex;
}
