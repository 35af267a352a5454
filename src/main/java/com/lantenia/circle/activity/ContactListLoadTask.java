/*
 * Loads the user's relation list over Hprose RPC and fills CircleSelectSendActivity's full and
 * filtered contact lists. It sorts the filtered list by nickname and shows or hides the friend
 * section. After handling the contact result, it starts CircleListLoadTask in reload mode.
 * Contacts are therefore settled before the circle task checks filteredContacts for its empty
 * state.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lantenia.circle.bean.CircleContactBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

import java.util.Collections;

public final class ContactListLoadTask extends AsyncTask {
	private HproseHttpClient rpcClient;
	private CircleSelectSendActivity activity;
	public ContactListLoadTask(CircleSelectSendActivity activity) {
		this.activity = activity;
	}
	@Override
	protected final void onPreExecute() {
		// The client is built on the UI thread in onPreExecute, before doInBackground uses it.
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}
	@Override
	protected final Object doInBackground(final Object... params) {
		return loadContacts();
	}
	private CircleContactBean loadContacts() {
		CircleContactBean resultBean = null;
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String resultJson = (String) rpcClient.invoke("getRelationList",
					new Object[] { token,false });
			resultBean = new Gson().fromJson(resultJson,
					CircleContactBean.class);
		} catch (Exception e1) {
			// Failures return null, which onPostExecute handles by hiding the friend section.
			e1.printStackTrace();
		}
		return resultBean;
	}
	@Override
	protected final void onPostExecute(final Object result)
	{
		CircleContactBean resultBean = (CircleContactBean) result;
		try {
			if (resultBean != null) {
				if (resultBean.getError() == 0) 
				{
					if (resultBean.getResult() != null) {
						// Both lists receive the same entries. allContacts keeps the unsorted set,
						// while filteredContacts is sorted and handed to the adapter.
						activity.allContacts.clear();
						activity.allContacts.addAll(resultBean.getResult());
						activity.filteredContacts.clear();
						activity.filteredContacts.addAll(resultBean.getResult());
						if(activity.filteredContacts!=null&&activity.filteredContacts.size()!=0) {
							Collections.sort(activity.filteredContacts,new NicknameComparator(activity));
							activity.contactAdapter.setContacts(activity.filteredContacts);
							activity.noFriendView.setVisibility(View.GONE);
							activity.friendLayout.setVisibility(View.VISIBLE);
						}
						else {
							activity.friendLayout.setVisibility(View.GONE);
						}
						// The height is recomputed whether or not any contacts arrived.
						CircleSelectSendActivity.setListViewHeightBasedOnChildren(activity.contactListView);
					} else {
						activity.friendLayout.setVisibility(View.GONE);
					}
				} else {
					activity.friendLayout.setVisibility(View.GONE);
				}
			} else {
				activity.friendLayout.setVisibility(View.GONE);
			}
			super.onPostExecute(resultBean);
			// contacts are shown, now load the joined circles
			activity.loadTask = new CircleListLoadTask(activity);
			activity.loadTask.execute(new Integer[] { 0 });
		} catch (Exception e) {
			// An exception thrown earlier in this block, for example by the sort, skips starting
			// the circle load.
			e.printStackTrace();
		}
	}
}
