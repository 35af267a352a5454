/*
 * Holds a payment package row's name, price, radio button and nested detail list so PackageAdapter
 * can restyle recycled rows.
 */
package com.lantenia.circle.adapter;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

final class PackageViewHolder {

	TextView detailText;
	TextView priceText;
	RadioButton radioButton;
	ListView detailList;
}
