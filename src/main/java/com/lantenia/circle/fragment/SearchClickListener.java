/*
 * On a tap of the search icon, stores the typed text as the fragment's searchKeyword and clears
 * the box. It then opens CircleSearchActivity with the text under the extra key "serach"; an empty
 * box sends an empty string.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CircleSearchActivity;

/**
 * 搜索监听器
 *
 */
final class SearchClickListener implements View.OnClickListener{

	private CircleHomeFragment fragment;

	SearchClickListener(CircleHomeFragment circleHomeFragment) {
		this.fragment = circleHomeFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchKeyword = fragment.searchEdit.getText().toString();
		fragment.searchEdit.setText("");
		Intent intent = new Intent();
		intent.setClass(fragment.activity,
				CircleSearchActivity.class);
		intent.putExtra("serach", fragment.searchKeyword);
		fragment.startActivity(intent);

	}

}
