/*
 * Renders the second registration wizard page, whose three text fields are backed by the page data
 * keys eName1, eMobilePhone1 and ePhone1. The host activity must implement PageFragmentCallbacks,
 * which onCreate uses to fetch the RegsiterInfo2Page named by the key argument. onCreateView
 * restores each field from the page data, and onViewCreated then attaches one watcher per field to
 * write edits back. setMenuVisibility hides the soft keyboard when the fragment's menu visibility
 * is set to false.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.model.RegsiterInfo2Page;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;

public final class RegisterInfo2Fragment extends Fragment {
	/**
	 * Argument name under which newInstance stores the page key; onCreate reads it back.
	 */
	private static final String ARG_KEY = "key2";

	RegsiterInfo2Page page;
	private PageFragmentCallbacks callbacks;
	private EditText eName1Edit;
	private EditText eMobileEdit;
	private EditText ePhoneEdit;
	private String key;
	private TextView titleView;

	/**
	 * Creating the fragment through this factory is required: onCreate reads the key from the
	 * arguments and would throw on a fragment that has none.
	 */
	public static RegisterInfo2Fragment newInstance(String key) {
		Bundle args = new Bundle();
		args.putString(ARG_KEY, key);

		RegisterInfo2Fragment fragment = new RegisterInfo2Fragment();
		fragment.setArguments(args);
		return fragment;
	}// newInstance

	public RegisterInfo2Fragment() {
	}// default

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails at attach time if the host cannot supply pages.
		if (!(activity instanceof PageFragmentCallbacks)) {
			throw new ClassCastException(
					"Activity must implement PageFragmentCallbacks");
		}
		callbacks = (PageFragmentCallbacks) activity;
	}// onAttach

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		key = getArguments().getString(ARG_KEY);
		// The cast requires the page registered under this key to be a RegsiterInfo2Page.
		page = (RegsiterInfo2Page) callbacks.onGetPage(key);

	}// onCreate

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_page_register_info2,
				container, false);
		titleView = (TextView) rootView.findViewById(android.R.id.title);
		titleView.setText(page.getTitle());
		eName1Edit = ((EditText) rootView.findViewById(R.id.et_eName1));
		// Restores values the watchers stored earlier, so returning to this page shows what was
		// typed.
		eName1Edit.setText(page.getData().getString("eName1"));
		eMobileEdit = ((EditText) rootView.findViewById(R.id.et_eMobilePhone1));
		eMobileEdit.setText(page.getData().getString("eMobilePhone1"));
		ePhoneEdit = ((EditText) rootView.findViewById(R.id.et_ePhone1));
		ePhoneEdit.setText(page.getData().getString("ePhone1"));
		return rootView;
	}// onCreateView

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}// onDetach

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Watchers are attached only after onCreateView has set the restored text, so those
		// initial setText calls do not write back into the page.
		eName1Edit.addTextChangedListener(new EName1Watcher(this));
		eMobileEdit.addTextChangedListener(new EMobileWatcher(this));
		ePhoneEdit.addTextChangedListener(new EPhoneWatcher(this));
	}// onViewCreated

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// This method can run before the view exists; the eName1Edit check skips keyboard handling
		// until onCreateView has run.
		if ((eName1Edit != null)) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (!menuVisible) {
				// Uses the fragment view's window token, so the keyboard is closed whichever of
				// the three fields had focus.
				imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			}
		}
	}// setMenuVisibility

}// RegisterInfo2Fragment
