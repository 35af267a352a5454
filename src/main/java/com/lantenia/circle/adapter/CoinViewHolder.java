/*
 * Caches the three text views of a coin log row so CoinLogAdapter can skip findViewById on
 * recycled rows.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

final class CoinViewHolder {

	TextView numberText;
	TextView descText;
	TextView timeText;
}
