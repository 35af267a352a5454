/*
 * Shows the current user's chat summaries, one ChatPolymerModel row per conversation, read from
 * the local database newest first. onCreateView builds the adapter over the shared polymerList,
 * attaches the click and long-press listeners and registers two broadcast receivers. It then calls
 * loadChats, which also sets the dbUtils that the listeners and ChatRefreshReceiver rely on later.
 * onDestroy removes the receivers again.
 */
package com.lantenia.circle.fragment;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ChatPolymerAdapter;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public  final class ChatListFragment extends Fragment {
	private View rootView;
	ListView listView;
	TextView emptyView;
	ChatPolymerAdapter adapter;
	/**
	 * The current user's id as read through CircleUtils, or 0 when none is stored; every query
	 * filters recordUserId by it.
	 */
	int userId;
	/**
	 * The adapter holds this same list object, so loads refill it in place with clear and addAll
	 * rather than replacing it.
	 */
	List<ChatPolymerModel> polymerList = new ArrayList<ChatPolymerModel>();
	DbUtils dbUtils;
	private ChatRefreshReceiver refreshReceiver;
	private DbRefreshReceiver dbRefreshReceiver;

	// 加载数据库中的聊天数据
	final void loadChats() {
		dbUtils = DbHelper.getDbUtils(getActivity());
		try {
			List<ChatPolymerModel> tmpPolymerList =  dbUtils.findAll(Selector
					.from(ChatPolymerModel.class)
					.where("recordUserId", "=", userId)
					.orderBy("updateTime", true)); //按更新时间倒序排列
			// An empty result only swaps visibility; polymerList keeps whatever rows it held
			// before.
			if (tmpPolymerList == null || tmpPolymerList.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				polymerList.clear();
				polymerList.addAll(tmpPolymerList);
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		rootView = layoutinflater.inflate(R.layout.activity_circle_polymer,
				viewgroup, false);
		userId = CircleUtils.getInt(getActivity(),"userId", 0);
		listView = (ListView) rootView.findViewById(R.id.PublicList);
	
		emptyView = (TextView) rootView.findViewById(R.id.tv_nopoint);
		emptyView.setVisibility(View.GONE);
		adapter = new ChatPolymerAdapter(getActivity(), polymerList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChatItemClickListener(this));
		listView.setOnItemLongClickListener(new ChatItemLongClickListener(this));
		try {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("com.lantenia.service.ACTION_CHAT_ALL");
			intentfilter.setPriority(1000);
			// The byte argument only selects the package-visible constructor and is ignored.
			refreshReceiver = new ChatRefreshReceiver(this, (byte) 0);
			getActivity().registerReceiver(refreshReceiver, intentfilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("com.lantenia.service.ACTION_REFRESH_DBREFRESH");
			intentfilter.setPriority(1000);
			dbRefreshReceiver = new DbRefreshReceiver(this );
			getActivity().registerReceiver(dbRefreshReceiver, intentfilter);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the receivers are registered. Those receivers run on the main thread, so
		// neither can see a null dbUtils before this call finishes.
		loadChats();
		return rootView;
	}

	@Override
	public final void onDestroy() {
		try {
			// Both receivers are in one try block, so if the first unregister throws, the second
			// is skipped; the finally block still calls super.onDestroy.
			getActivity().unregisterReceiver(refreshReceiver);
			getActivity().unregisterReceiver(dbRefreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			super.onDestroy();
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// 通过反射将 mChildFragmentManager 置空
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
