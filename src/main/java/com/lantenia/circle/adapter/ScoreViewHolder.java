/*
 * Caches the description, time and amount views of one score row for ScoreAdapter.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

/**
 * 圈币适配器的ViewHolder
 * 
 */

final class ScoreViewHolder {
	
	// 说明
	TextView desc;
	// 时间
	TextView time;
	// 数量
	TextView number;
	
	ScoreViewHolder(ScoreAdapter pointsAdapter) {

	}
}
