/*
 * Holds the container, selection icon and name view of a coupon category row so
 * CouponCategoryAdapter can restyle recycled rows without lookups.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CouponCategoryViewHolder {

	LinearLayout containerLayout;
	ImageView selectIcon;
	TextView nameText;
}
