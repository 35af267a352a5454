/*
 * Caches the title and reply-count views of one hot theme row.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

final class HotThemeHolder {
	TextView titleView;
	TextView replyCountView;
}
