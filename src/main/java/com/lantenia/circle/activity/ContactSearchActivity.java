/*
 * Shows the contacts whose names contain a search text by filtering the shared
 * ContactFragment.contactList. The first search runs in onCreate with the text from the
 * "mSearchString" extra. Each tap on the search icon reruns the same filter in onClick with the
 * edited text. Both paths clear and refill the one contacts list the ContactAdapter was built on,
 * sort it with UserNameComparator, and switch between the list and the empty message. A floating
 * letter view is added to the window manager in onCreate for the SideBar, and onDestroy removes it
 * again.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ContactAdapter;
import com.lantenia.circle.fragment.ContactFragment;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private ImageButton backButton;
	private View headerView;
	private ContactAdapter adapter;
	private ListView listView;
	/**
	 * Letter view handed to the SideBar through setTextView. It is added straight to the window
	 * manager, not to the activity layout.
	 */
	private TextView positionView;
	private WindowManager windowManager;
	private SideBar sideBar; // 快速定位导航

	// 好友搜索
	private EditText searchEdit; // 搜索文本框
	private ImageView searchButton;
	private String searchString; // 搜索内容
	private TextView emptyView;
	/**
	 * Current results. The adapter is built with this same list, and each search clears and
	 * refills it in place.
	 */
	List<UserInforModel> contacts = new ArrayList<UserInforModel>();
	private LinearLayout addFriendLayout; // 添加好友
	private LinearLayout polymerLayout; // 巡脉
	private LinearLayout groupLayout; // 群组

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;

		case R.id.iv_contract_search1:
			// Without this clear, matches from the previous search would stay ahead of the new
			// ones.
			contacts.clear();
			// Trimmed so spaces around the text do not stop a match. An empty text matches every
			// contact that has a name, because String.contains("") is true.
			searchString = searchEdit.getText().toString().trim();
			for (int i = 0; i < ContactFragment.contactList.size(); i++) {
				// A non-empty mark name takes precedence: only the mark name is checked, and the
				// nickname is tried only when the mark name is empty. Example: mark name "Ann",
				// nickname "Bob" and search "Bo" give no match. A contact with both names empty is
				// never listed.
				if (!TextUtils.isEmpty(ContactFragment.contactList.get(i)
						.getMarkName())) {
					if (ContactFragment.contactList.get(i).getMarkName()
							.contains(searchString)) {
						contacts.add(ContactFragment.contactList.get(i));
					}
				} else if (!TextUtils.isEmpty(ContactFragment.contactList
						.get(i).getNickName())) {
					if (ContactFragment.contactList.get(i).getNickName()
							.contains(searchString)) {
						contacts.add(ContactFragment.contactList.get(i));
					}
				}
			}
			if (contacts == null || contacts.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				// Sorting and rebinding happen only when there are matches. With none, only the
				// empty message is swapped in.
				Collections.sort(contacts, new UserNameComparator(this));
				adapter.setContacts(contacts);
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			// Hides the keyboard after a search so it does not cover the results. HIDE_NOT_ALWAYS
			// leaves it open if it was shown forcibly.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.applyTextSize();
		setContentView(R.layout.activity_search_friend);
		// 标题栏
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("好友搜索结果");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		// 通讯录设置
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		listView = (ListView) findViewById(R.id.lvContact);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBar.setListView(listView);
		positionView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		positionView.setVisibility(View.INVISIBLE);
		// Not touchable and not focusable, so the overlay never takes taps or key focus from the
		// list below it. Translucent so it can be drawn over that list.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(positionView, lp);
		sideBar.setTextView(positionView);

		headerView = getLayoutInflater().inflate(R.layout.layout_head_friend,
				null);
		// The header goes in before setAdapter, because older ListView versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headerView);
		adapter = new ContactAdapter(ContactSearchActivity.this, contacts,
				false);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ContactSearchItemClickListener(this));
		// 添加好友
		addFriendLayout = (LinearLayout) findViewById(R.id.layout_addfriend);
		polymerLayout = (LinearLayout) findViewById(R.id.layout_polymer);
		groupLayout = (LinearLayout) findViewById(R.id.layout_group);
		RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		// Hides the search bar and the add-friend, polymer and group rows, so only the results
		// remain on screen.
		searchLayout.setVisibility(View.GONE);
		addFriendLayout.setVisibility(View.GONE);
		polymerLayout.setVisibility(View.GONE);
		groupLayout.setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.et_circle_search1);
		searchButton = (ImageView) findViewById(R.id.iv_contract_search1);
		emptyView = (TextView) findViewById(R.id.tv_none_friend);
		searchButton.setOnClickListener(this);
		// The edit box is prefilled with the text from the launching intent. The cursor goes to
		// the end so typing continues after it.
		searchString = getIntent().getStringExtra("mSearchString");
		contacts.clear();
		searchEdit.setText(searchString);
		searchEdit.setSelection(searchString.length());
		searchEdit.requestFocus();
		// Same filter as the search-icon branch of onClick, so a change to the matching rule must
		// be made in both places.
		for (int i = 0; i < ContactFragment.contactList.size(); i++) {
			if (!TextUtils
					.isEmpty(ContactFragment.contactList.get(i).getMarkName())) {
				if (ContactFragment.contactList.get(i).getMarkName()
						.contains(searchString)) {
					contacts.add(ContactFragment.contactList.get(i));
				}
			} else if (!TextUtils.isEmpty(ContactFragment.contactList.get(i)
					.getNickName())) {
				if (ContactFragment.contactList.get(i).getNickName()
						.contains(searchString)) {
					contacts.add(ContactFragment.contactList.get(i));
				}
			}
		}
		if (contacts == null || contacts.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			Collections.sort(contacts, new UserNameComparator(this));
			adapter.setContacts(contacts);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy because the window manager, not the activity layout,
		// holds this view, so it would otherwise outlive the activity.
		windowManager.removeView(positionView);
		super.onDestroy();
	}

}
