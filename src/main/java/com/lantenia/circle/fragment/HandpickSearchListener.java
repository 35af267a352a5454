/*
 * Sends the search box text to CircleSearchActivity under the serach extra and clears the box.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CircleSearchActivity;

/**
 * 搜索
 */
final class HandpickSearchListener implements View.OnClickListener {
	private HandpickFragment fragment;

	HandpickSearchListener(HandpickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The text is kept in searchText before the box is cleared; it is neither trimmed nor
		// checked for emptiness.
		fragment.searchText = fragment.searchEdit.getText().toString();
		fragment.searchEdit.setText("");
		Intent intent = new Intent();
		intent.setClass(fragment.activity, CircleSearchActivity.class);
		intent.putExtra("serach", fragment.searchText);
		fragment.startActivity(intent);

	}

}
