/*
 * Copies the referee field's text into the page data under "referee" after each edit, but only
 * when the stored referee code equals the literal checked here. In any other mode
 * RegisterInfo1Fragment hides the field and has already filled in the referee entries.
 */
package com.lantenia.circle.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.lantenia.circle.util.CircleUtils;

final class RefereeWatcher implements TextWatcher {

	private RegisterInfo1Fragment fragment;

	RefereeWatcher(RegisterInfo1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}// beforeTextChanged

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}// onTextChanged

	@Override
	public void afterTextChanged(Editable s) {
		// This is the same check as in RegisterInfo1Fragment.onCreateView, so edits never
		// overwrite the fixed referee value set there.
		if(CircleUtils.getRefereeCode(fragment.getActivity()).equals("KangNing")){
			fragment.page.getData().putString("referee",(s != null) ? s.toString() : null);
			fragment.page.notifyDataChanged();
		}
	}// afterTextChanged

}// RefereeWatcher
