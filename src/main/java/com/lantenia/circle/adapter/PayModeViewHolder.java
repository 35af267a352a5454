/*
 * Caches a payment method row's icon, name, description and radio button so PayModeAdapter can
 * refill recycled rows.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class PayModeViewHolder {

	ImageView iconView;
	TextView descText;
	TextView nameText;
	RadioButton radioButton;
}
