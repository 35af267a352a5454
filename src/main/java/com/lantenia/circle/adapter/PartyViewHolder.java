/*
 * Caches the cover, name, date, address and status views of one party row.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PartyViewHolder {
	ImageView cover;
	TextView name;
	TextView date;
	TextView addr;
	ImageView status;
}
