/*
 * Uploads the device contacts cached in ContactCache to the remote setUploadContactInfo method and
 * lists the matches the server returns. doInBackground turns each cached contact into a
 * CircleContactModel with its id and an encoded, space-stripped phone, appending each to
 * activity.contacts. It then sends the whole list as one JSON string with the token. onPostExecute
 * joins each returned entry to its cached contact by id to fill in name and phone, sorts the
 * entries by that name and hands them to the adapter.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleAddContactBean;
import com.lantenia.circle.bean.CircleAddContactResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.ContactCache;
import com.lantenia.circle.model.CircleContactModel;
import com.lantenia.circle.push.ContactInfo;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import java.util.Collections;
import hprose.client.HproseHttpClient;

final class UploadContactsTask extends
		AsyncTask<Object, Object, CircleAddContactBean> {
	private ContactListActivity activity;

	private UploadContactsTask(ContactListActivity activity) {
		this.activity = activity;
	}

	UploadContactsTask(ContactListActivity activity, byte unused) {
		this(activity);
	}

	private HproseHttpClient client;

	@Override
	protected CircleAddContactBean doInBackground(Object... params) {
		for (int i = 0; i < ContactCache.contacts.size(); i++) {
			try {
				ContactInfo contactInfo = ContactCache.contacts.get(i);
				CircleContactModel circleContactModel = new CircleContactModel();
				circleContactModel.setmId(contactInfo.id);
				// Any failure converting a contact, such as a null phone, aborts the upload by
				// returning null, which shows the network error text.
				circleContactModel.setmAttribute(CircleUtils
						.encodePhone(contactInfo.phone.replaceAll(" ", "")));
				activity.contacts.add(circleContactModel);
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}
		}
		try {
			String tokenString = CircleUtils.getSharedString(activity,
					"token", "");
			String contactString = new Gson().toJson(activity.contacts);
			String result = (String) client.invoke("setUploadContactInfo", new Object[] {
					tokenString, contactString, true });
			CircleAddContactBean readValue = new Gson().fromJson(result,
					CircleAddContactBean.class);
			return readValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(CircleAddContactBean result) {
		if (result != null) {
			if (result.getError() == 0) {
				activity.addRequests = result.getResult();
				if (activity.addRequests != null
						&& activity.addRequests.size() > 0) {
					for (int i = 0; i < activity.addRequests.size(); i++) {
						CircleAddContactResultBean requestBean = activity.addRequests
								.get(i);
						for (int j = 0; j < ContactCache.contacts.size(); j++) {
							// getmOrderId is compared as text with the cached contact id. The
							// first match wins, and entries with no match are left unchanged.
							if (ContactCache.contacts.get(j).id.equals(requestBean
									.getmOrderId() + "")) {
								requestBean.setmLocationName(ContactCache.contacts
										.get(j).name);
								requestBean.setmLocationPhone(ContactCache.contacts
										.get(j).phone);
								break;
							}
						}
					}
					// Sorting comes after the names are filled in, because LocationNameComparator
					// reads the location name.
					Collections.sort(activity.addRequests,
							new LocationNameComparator(activity));
					activity.contactAdapter.setContacts(activity.addRequests);
					activity.frameLayout.setVisibility(View.VISIBLE);
					activity.noFriendView.setVisibility(View.GONE);
				} else {
					activity.frameLayout.setVisibility(View.GONE);
					activity.noFriendView.setVisibility(View.VISIBLE);
					activity.noFriendView.setText(R.string.empty_data_contact);
				}
			} else {
				// A nonzero error only shows the server message and leaves the views as they were.
				Toast.makeText(activity.getApplication(), result.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.frameLayout.setVisibility(View.GONE);
			activity.noFriendView.setVisibility(View.VISIBLE);
			activity.noFriendView.setText("网络超时，请检查网络！");
			Toast.makeText(activity.getApplication(), R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		QrProgressDialog.showProgressDialog(activity,
				"加载中，请稍后");
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
}
