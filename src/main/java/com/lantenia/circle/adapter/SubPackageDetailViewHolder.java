/*
 * Caches the name and price views of a nested package detail row, whose price view
 * SubPackageDetailAdapter keeps hidden.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

final class SubPackageDetailViewHolder {

	TextView nameText;
	TextView priceText;
}
