/*
 * Caches the child views of one theme row so that ThemeAdapter looks them up once per inflated
 * view and reuses them on every later bind. It is stored as the row's tag.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.widget.NoScrollGridView;

final class ThemeViewHolder {
	ImageView headIcon;
	ImageView praise1Icon;
	ImageView praise2Icon;
	ImageView praise3Icon;
	TextView nameText;
	TextView contentText;
	TextView dateText;
	TextView titleText;
	/**
	 * Tappable areas for the three praise types; each gets its own click listener on every bind.
	 */
	LinearLayout praise1Layout;
	LinearLayout praise2Layout;
	LinearLayout praise3Layout;
	NoScrollGridView imageGrid;
	/**
	 * Delete label, shown only to the creator or to the matching admin.
	 */
	TextView deleteText;
	TextView praise1CountText;
	TextView praise2CountText;
	TextView praise3CountText;
	TextView commentCountText;



}
