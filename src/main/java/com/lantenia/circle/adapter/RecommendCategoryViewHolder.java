/*
 * Caches a category row's nested circle list, name view and "more" view for
 * RecommendCategoryAdapter.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

import com.lantenia.circle.widget.MyListView;

final class RecommendCategoryViewHolder {

	MyListView circleList;
	TextView catNameText;
	TextView moreText;
}
