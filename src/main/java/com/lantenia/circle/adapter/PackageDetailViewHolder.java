/*
 * Caches the name and price text views of a package detail row for PackageDetailAdapter.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

final class PackageDetailViewHolder {

	TextView nameText;
	TextView priceText;
}
