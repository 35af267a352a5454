/*
 * Renders the first registration wizard page: user name, ID card, address, a read-only mobile
 * phone and, in one referee mode, a referee field. The host activity must implement
 * PageFragmentCallbacks; onCreate uses it to look up the RegsiterInfo1Page named by the key
 * argument, and that page's data holds every value. onCreateView fills the fields from the page
 * data and writes the stored mobile phone into it. onViewCreated then attaches watchers to four
 * fields, each writing its text back under its own key.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.model.RegsiterInfo1Page;
import com.lantenia.circle.util.CircleUtils;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;

public final class RegisterInfo1Fragment extends Fragment {
	/**
	 * Argument name under which newInstance stores the page key; onCreate reads it back.
	 */
	private static final String ARG_KEY = "key1";
	/**
	 * Package-private so the watcher classes can write field values into its data.
	 */
	RegsiterInfo1Page page;
	private PageFragmentCallbacks callbacks;
	private EditText userNameEdit;
	private EditText idCardEdit;
	private EditText addressEdit;
	private EditText mobilePhoneEdit;
	private EditText refereeEdit;
	private String key;
	private TextView titleView;
	private TextView refereeLabel;

	/**
	 * Creating the fragment through this factory is required: onCreate reads the key from the
	 * arguments and would throw on a fragment that has none.
	 */
	public static RegisterInfo1Fragment newInstance(String key) {
		Bundle args = new Bundle();
		args.putString(ARG_KEY, key);
		RegisterInfo1Fragment fragment = new RegisterInfo1Fragment();
		fragment.setArguments(args);
		return fragment;
	}// newInstance

	/**
	 * The system needs a public no-argument constructor to recreate the fragment, so all state
	 * comes from the arguments Bundle.
	 */
	public RegisterInfo1Fragment() {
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
		// The cast requires the page registered under this key to be a RegsiterInfo1Page.
		page = (RegsiterInfo1Page) callbacks.onGetPage(key);
	}// onCreate

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_page_register_info1,
				container, false);
		titleView = (TextView) rootView.findViewById(android.R.id.title);
		titleView.setText(page.getTitle());
		// The phone number is read from CircleUtils storage and copied into the page data each
		// time the view is built, so it never comes from user input.
		String mobilePhone = CircleUtils.getString(getActivity(),"mobilePhone", "");
		page.getData().putString("mobilePhone", mobilePhone);
		page.notifyDataChanged();
		mobilePhoneEdit = ((EditText) rootView.findViewById(R.id.et_mobilePhone));
		mobilePhoneEdit.setText(mobilePhone);
		// TYPE_NULL turns off keyboard input for this field, and no watcher is attached to it.
		mobilePhoneEdit.setInputType(InputType.TYPE_NULL);
		userNameEdit = ((EditText) rootView.findViewById(R.id.et_userName));
		// Restores values the watchers stored earlier, so returning to this page shows what was
		// typed.
		userNameEdit.setText(page.getData().getString("userName"));
		idCardEdit = ((EditText) rootView.findViewById(R.id.et_idCard));
		idCardEdit.setText(page.getData().getString("idCard"));
		addressEdit = ((EditText) rootView.findViewById(R.id.et_address));
		addressEdit.setText(page.getData().getString("address"));
		refereeLabel = (TextView) rootView.findViewById(R.id.tv_referee);
		refereeEdit = ((EditText) rootView.findViewById(R.id.et_referee));
		refereeEdit.setText(page.getData().getString("referee"));
		String refereeCode=CircleUtils.getRefereeCode(getActivity());
		// 非 KangNing 时隐藏推荐人输入，以二维码推荐码填充
		if(!refereeCode.equals("KangNing")){
			refereeLabel.setVisibility(View.GONE);
			refereeEdit.setVisibility(View.GONE);
			page.getData().putString("referee", "二维码推荐");
			page.getData().putString("refereeCode", refereeCode);
			page.notifyDataChanged();
		}
		return rootView;
	}// onCreateView

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach; onAttach sets it again before any later onCreate.
		callbacks = null;
	}// onDetach

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Watchers are attached only after onCreateView has set the restored text, so those
		// initial setText calls do not write back into the page.
		userNameEdit.addTextChangedListener(new UserNameWatcher(this));
		idCardEdit.addTextChangedListener(new IdCardWatcher(this));
		addressEdit.addTextChangedListener(new AddressWatcher(this));
		refereeEdit.addTextChangedListener(new RefereeWatcher(this));
	}// onViewCreated

}// RegisterInfo1Fragment
