/*
 * Shows the logged-in user's contact list inside CircleMainActivity, with a letter side bar, a
 * header of shortcuts and a search box. onCreateView builds the view once and caches it; later
 * calls only detach the cached view from its old parent. Contacts are read from the local database
 * into the static contactList, sorted and given to ContactAdapter. A broadcast receiver, and in
 * mode 1 a ContactListTask, are given this fragment so they can update it later. onDestroy undoes
 * the window overlay and the receiver registration made in onCreateView, so the two must stay
 * paired.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lantenia.circle.R;
import com.lantenia.circle.activity.ChatGroupListActivity;
import com.lantenia.circle.activity.ChatListActivity;
import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.activity.ContactAddActivity;
import com.lantenia.circle.activity.ContactSearchActivity;
import com.lantenia.circle.adapter.ContactAdapter;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.lantenia.circle.widget.SideBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContactFragment extends Fragment implements View.OnClickListener {

	private TextView positionTextView;
	private ListView listView;
	/**
	 * Used to add the floating position label over the app window; the same instance removes it in
	 * onDestroy.
	 */
	private WindowManager windowManager;

	private View headerView;
	private EditText searchEdit;
	private ImageView searchButton;

	private LinearLayout addFriendLayout; // 添加好友
	private LinearLayout polymerLayout;
	private LinearLayout groupLayout; // 群聊

	/**
	 * Static, so every instance and the helper classes share one list; onCreateView clears it
	 * before refilling it from the database.
	 */
	public static List<UserInforModel> contactList = new ArrayList<UserInforModel>();
	private View rootView;// 缓存Fragment view
	private Activity activity;
	private SideBar sideBar;
	com.lantenia.circle.adapter.ContactAdapter adapter;
	private ContactMessageReceiver receiver;
	TextView noneTextView;
	DbUtils dbUtils; //数据
	int userId; // 登录者id
	int msgCount;//消息数量
	private int mode;//1,需要更新
	private ImageButton topImageButton;
	private ImageButton backButton;
	private TextView titleTextView;
	BadgeView badgeView;
	
	public ContactFragment() {
	}

	/**
	 * Mode 1 makes the first onCreateView start a background contact refresh; the no-argument
	 * constructor leaves mode at 0, so no refresh runs.
	 */
	public ContactFragment(int mode) {
		this.mode = mode;
	}

	Boolean flag = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view tree and all listeners are built only on the first call; afterwards the cached
		// rootView is returned as is.
		if (rootView == null) {
			activity = getActivity();
			rootView = activity.getLayoutInflater().inflate(R.layout.fragment_friends, null);
			// topbar
			((CircleMainActivity) getActivity()).topLayout.setVisibility(View.VISIBLE);
			this.windowManager = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);
			this.listView = (ListView) rootView.findViewById(R.id.lvContact);

			sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
			sideBar.setListView(listView);

			// The position label is a separate view added straight to the window, not to the
			// layout. It starts invisible, cannot take touches or focus, and is handed to the side
			// bar.
			positionTextView = (TextView) LayoutInflater.from(getActivity())
					.inflate(R.layout.list_position, null);
			positionTextView.setVisibility(View.INVISIBLE);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			windowManager.addView(positionTextView, lp);
			sideBar.setTextView(positionTextView);

			headerView = activity.getLayoutInflater()
					.inflate(R.layout.layout_head_friend, null);
			// The header row is added before setAdapter, so it sits above the contacts and takes
			// list position 0.
			listView.addHeaderView(headerView);
			// The adapter gets the shared static list; later changes reach it through setContacts.
			adapter = new ContactAdapter(getActivity(), contactList,true);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new UserInfoItemClickListener(this));

			searchEdit = (EditText) rootView.findViewById(R.id.et_circle_search);
			searchButton = (ImageView) rootView.findViewById(R.id.iv_contract_search);
			addFriendLayout = (LinearLayout) rootView.findViewById(R.id.layout_addfriend);
			polymerLayout = (LinearLayout) rootView.findViewById(R.id.layout_polymer);
			groupLayout = (LinearLayout) rootView.findViewById(R.id.layout_group);

			searchButton.setOnClickListener(this);
			addFriendLayout.setOnClickListener(this);
			polymerLayout.setOnClickListener(this);
			groupLayout.setOnClickListener(this);
			noneTextView = (TextView) rootView.findViewById(R.id.tv_none_ccontact);
			noneTextView.setVisibility(View.GONE);
			//top
			topImageButton = (ImageButton)rootView.findViewById(R.id.ib_top_image);
			topImageButton.setVisibility(View.VISIBLE);
			topImageButton.setImageResource(R.drawable.main_bottom_tab_category_focus);
			backButton = (ImageButton)rootView.findViewById(R.id.ib_top_back);
			titleTextView = (TextView)rootView.findViewById(R.id.tv_top_title);
			
			// The back and top buttons reuse listeners owned by CircleMainActivity, so this
			// fragment must be hosted there or the cast throws.
			backButton.setOnClickListener(((CircleMainActivity) getActivity()).menuListener);
			topImageButton.setOnClickListener(((CircleMainActivity) getActivity()).topImageListener);
			titleTextView.setText("\u901a\u4fe1\u5f55");
			
			//未读消息
			rootView.findViewById(R.id.tv_msg_number);
			badgeView = new BadgeView(getActivity(),topImageButton);
			// The unread count comes from shared preferences. Counts above 99 are capped in the
			// badge text, so 150 shows 99+ while 7 shows 7, and 0 hides the badge.
			msgCount = CircleUtils.getSharedInt(getActivity(), "msgCount", 0);
			if (msgCount != 0) {
				badgeView.setBadgePosition(2);
				if (msgCount > 99) {
					badgeView.setText("99+");
				} else {
					badgeView.setText(msgCount + "");
				}
				badgeView.show();
			} else {
				badgeView.hide();
			}
			

			// userId defaults to 0 when nothing is saved; the query then matches only rows whose
			// recordUserId is 0.
			userId = CircleUtils.getSharedInt(getActivity(), "userId", 0);
			dbUtils = DbHelper.getDbUtils(getActivity());
			try {
				List<UserInforModel> datas = dbUtils.findAll(Selector.from(UserInforModel.class).where("recordUserId", "=", userId));
				// On a null result the previous list contents stay. A database error is printed
				// and also leaves the list untouched. Otherwise the rows are sorted with
				// ContactNameComparator before the adapter sees them.
				if (datas != null) {
					contactList.clear();
					contactList.addAll(datas);
					Collections.sort(contactList, new ContactNameComparator(this));
					noneTextView.setVisibility(View.GONE);
					adapter.setContacts(contactList);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

			// 注册广播
			try {
				// One receiver listens for both the contact-refresh and the message-refresh
				// actions; registration failures are printed and ignored.
				IntentFilter mIntentFilter = new IntentFilter();
				mIntentFilter.addAction("com.lantenia.service.ACTION_REFRESH_CONTACT");
				mIntentFilter.addAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
				mIntentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
				receiver = new ContactMessageReceiver(this);
				getActivity().registerReceiver(receiver, mIntentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 后台异步更新联系人
			if (mode == 1) {
				new ContactListTask(this).execute();
			}

		} else {
			// A view can have only one parent, so the cached view is removed from its previous
			// container before the framework attaches it again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the window overlay added in onCreateView; this and the unregister call rely on
		// onCreateView having built the view.
		this.windowManager.removeView(positionTextView);
		//取消监听
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onDetach() {

		super.onDetach();
		// After detaching, sets the support Fragment's private mChildFragmentManager field to null
		// through reflection; any reflection error is printed and ignored.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_contract_search:
			// Input is trimmed first, so whitespace-only text counts as empty and only shows a
			// toast; otherwise the trimmed text goes to ContactSearchActivity under the
			// mSearchString extra.
			String searchString = searchEdit.getText().toString().trim();
			if (TextUtils.isEmpty(searchString)) {
				Toast.makeText(getActivity(), "\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ContactSearchActivity.class);
				intent.putExtra("mSearchString", searchString);
				startActivity(intent);
			}
			break;

		// Each remaining header shortcut opens its activity with no extras.
		case R.id.layout_addfriend:
			startActivity(new Intent().setClass(getActivity(),
					ContactAddActivity.class));
			break;

		case R.id.layout_polymer:
			startActivity(new Intent().setClass(getActivity(), ChatListActivity.class));
			break;

		case R.id.layout_group:
			startActivity(new Intent().setClass(getActivity(),
					ChatGroupListActivity.class));
			break;
		}
	}
}
