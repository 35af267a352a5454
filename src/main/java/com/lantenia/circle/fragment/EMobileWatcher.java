/*
 * Copies the field's text into the wizard page data under the key "eMobilePhone1" after every
 * edit, then calls notifyDataChanged on the page; RegisterInfo2Fragment attaches it in
 * onViewCreated.
 */
package com.lantenia.circle.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class EMobileWatcher implements TextWatcher {

	private RegisterInfo2Fragment fragment;

	EMobileWatcher(RegisterInfo2Fragment fragment) {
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
		// A null Editable stores null; otherwise the whole current text replaces the previous
		// value.
		fragment.page.getData().putString("eMobilePhone1",(s != null) ? s.toString() : null);
		fragment.page.notifyDataChanged();
	}// afterTextChanged

}// EMobileWatcher
