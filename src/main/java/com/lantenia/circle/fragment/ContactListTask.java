/*
 * Downloads the user's contact list, shows it sorted and caches it in the local database.
 * onPreExecute builds a new HTTP client with a timeout, and doInBackground uses it to call
 * "getRelationList" with the stored token. On the main thread, onPostExecute refills the static
 * ContactFragment.contactList, sorts it with ContactNameComparator, gives it to the adapter and
 * saves the rows through the fragment's dbUtils. When the fragment's flag is set, the rows cached
 * for this user are deleted first and the flag is cleared. A null result changes nothing on
 * screen, and a non-zero error code shows the server's message.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleContactBean;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.Collections;
import java.util.List;
import hprose.client.HproseHttpClient;

public final class ContactListTask extends AsyncTask {

    private ContactFragment fragment;
	/**
	 * Built in onPreExecute, which AsyncTask runs before doInBackground, so fetchContacts finds it
	 * set.
	 */
	private HproseHttpClient client;

	public ContactListTask(ContactFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns null if the call, the cast of the reply to String or the parsing throws.
	 */
	private CircleContactBean fetchContacts() {
		CircleContactBean result;
		try {
			String token = CircleUtils.getString(fragment.getActivity(), "token", "");
			Object json1 = client.invoke("getRelationList", new Object[] {
					token, true });
			Gson gson = new Gson();
			result = gson.fromJson((String) json1, CircleContactBean.class);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	protected final void onPostExecute(Object object) {
		CircleContactBean circleContactBean = (CircleContactBean) object;
		try {
			if (circleContactBean != null) {
				if (circleContactBean.getError() == 0) {
					if (circleContactBean.getResult() != null) {
						ContactFragment.contactList.clear();
						ContactFragment.contactList.addAll(circleContactBean.getResult());
						// Sorted before it reaches the adapter, so rows appear in mark-name or
						// nick-name order.
						Collections.sort(ContactFragment.contactList, new ContactNameComparator(fragment));
						fragment.noneTextView.setVisibility(View.GONE);
						fragment.adapter.setContacts(ContactFragment.contactList);
						// The purge clears old cached contacts for this user so that entries no
						// longer on the server do not stay. If it throws, flag stays true and the
						// purge is tried again on the next successful load.
						if (fragment.flag) {
							try {
								List<UserInforModel> contactList = fragment.dbUtils
										.findAll(Selector.from(
												UserInforModel.class).where(
												"recordUserId", "=",
												fragment.userId));
								fragment.dbUtils.deleteAll(contactList);
								fragment.flag = false;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						try {
							// Each contact is tagged with the current userId before saving, and
							// the purge above selects rows by that column.
							for (int index = 0; index < circleContactBean
									.getResult().size(); index++) {
								circleContactBean.getResult().get(index)
										.setRecordUserId(fragment.userId);
							}
							fragment.dbUtils.saveOrUpdateAll(circleContactBean
									.getResult());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// A missing result list means no contacts, so the list is emptied and the
						// empty-state text is shown; the database cache is not touched.
						ContactFragment.contactList.clear();
						fragment.noneTextView.setVisibility(View.VISIBLE);
						fragment.adapter.setContacts(ContactFragment.contactList);
					}
				} else {
					Toast.makeText(fragment.getActivity(),
							circleContactBean.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			super.onPostExecute(circleContactBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final Object doInBackground(Object... paramArgs) {
		return fetchContacts();
	}

	protected final void onPreExecute() {
		client = new HproseHttpClient(
				"https://app.service.example/index.php/Service/ServiceInterface11");
		// The timeout is 10000 ms, which is ten seconds.
		client.setTimeout(10000);
	}

}
