/*
 * Caches the single label view of one text-only list row.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

final class TextHolder
{
	TextView label;
	
	TextHolder()
	{}
}
