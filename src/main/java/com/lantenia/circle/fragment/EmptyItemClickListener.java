/*
 * Item handler for the category list that ignores every click; the fragment passed to the
 * constructor is not stored.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分类列表的点击事件
 *
 */
final class EmptyItemClickListener implements AdapterView.OnItemClickListener {

	EmptyItemClickListener(CircleHomeFragment fragment) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击无反应
		
	}

}
