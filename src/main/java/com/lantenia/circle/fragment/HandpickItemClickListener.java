/*
 * Item click listener that HandpickFragment registers on its recommended circle list.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击条目
 */
final class HandpickItemClickListener implements AdapterView.OnItemClickListener {
	HandpickItemClickListener(HandpickFragment fragment) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
