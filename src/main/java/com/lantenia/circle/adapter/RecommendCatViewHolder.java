/*
 * Holds one category row's name text, more link and inner circle list; the constructor ignores its
 * adapter argument.
 */
package com.lantenia.circle.adapter;

import android.widget.TextView;

import com.lantenia.circle.widget.MyListView;

final class RecommendCatViewHolder {
    TextView catName;
    TextView moreText;
    MyListView circleList;

    RecommendCatViewHolder(RecommendCircleCatAdapter adapter) {}
}
