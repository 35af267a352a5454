/*
 * Lists contacts from the shared ContactCache.contacts with name and number. An alphabet letter
 * header appears above the first contact of each initial-letter group. The letter is the
 * upper-cased first character of the name's pinyin from CircleUtils.toPinyin, compared with the
 * letter of the row above.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.ContactCache;

/**
 * 联系人ListView的适配器
 */
public final class ContactsAdapter extends BaseAdapter {

	/**
	 * Rows read straight from the shared ContactCache.contacts, so that list must not change
	 * without notifying this adapter.
	 */
	private Context context;

	public ContactsAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return ContactCache.contacts.size();
	}

	public final Object getItem(int id) {
		return ContactCache.contacts.get(id);
	}

	public final long getItemId(int id) {
		return 0;
	}

	public final View getView(int id, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			// Inflating with the parent and false gives the row the parent's layout params without
			// attaching it, because the list attaches it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, viewGroup, false);
		}
		((TextView) convertView.findViewById(R.id.contacts_name)).setText(ContactCache.contacts.get(id).name);
		((TextView) convertView.findViewById(R.id.contacts_number)).setText(ContactCache.contacts.get(id).phone);
		((ImageView) convertView.findViewById(R.id.choose_contact)).setVisibility(View.GONE);

		TextView tvLetter = (TextView) convertView.findViewById(R.id.pb_item_LetterTag);
		String contact_now = null;
		try {
			contact_now = CircleUtils.toPinyin(ContactCache.contacts.get(id).name).substring(0, 1).toUpperCase();
		} catch (Exception e) {
			// If pinyin conversion or the substring fails, for example on an empty name where
			// substring(0, 1) throws, the row is grouped under "Z".
			contact_now = "Z";
			e.printStackTrace();
		}
		String contact_pre = null;
		// The first row always shows its letter, since there is no previous row to compare with.
		if (id == 0) {
			tvLetter.setVisibility(View.VISIBLE);
			tvLetter.setText(contact_now);
		} else {
			try {
				contact_pre = CircleUtils.toPinyin(ContactCache.contacts.get(id - 1).name).substring(0, 1).toUpperCase();
			} catch (Exception e1) {
				contact_pre = "Z";
				e1.printStackTrace();
			}
			// Headers only mark group starts if ContactCache.contacts is sorted by that letter.
			// For example, rows with letters A, A, B show headers on rows 0 and 2.
			if (contact_now.equals(contact_pre)) {
				tvLetter.setVisibility(View.GONE);
			} else {
				tvLetter.setVisibility(View.VISIBLE);
				tvLetter.setText(contact_now);
			}
		}

		return convertView;
	}

}
