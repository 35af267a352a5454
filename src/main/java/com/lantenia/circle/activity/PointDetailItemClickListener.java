/*
 * Item click handler for the point detail list that takes the activity but keeps no reference to
 * it and does nothing when a row is tapped.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * @功能 列表项点击事件，无操作
 * 
 */
final class PointDetailItemClickListener implements AdapterView.OnItemClickListener {

	PointDetailItemClickListener(UserPointaDetailActivity userPointaDetailActivity) {

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
