/*
 * Binds contacts to rows showing an optional alphabetical header, an avatar and a display name.
 * The display name is the mark name when set, otherwise the nickname, and its pinyin's first
 * letter is the section letter used by both getView and getPositionForSection. Headers appear only
 * at the first row of each run of equal letters, so the list is expected to be sorted by that
 * letter. The contacts list is held by reference and must not be null.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.CircleUtils;

import java.util.List;

public final class ContactAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List<UserInforModel> contacts;
	/**
	 * When false, every row hides its header regardless of letters.
	 */
	private Boolean showSection;

	
	public ContactAdapter(Context context, List<UserInforModel> contacts, Boolean showSection) {
		this.context = context;
		this.contacts = contacts;
		this.showSection = showSection;
	}

	/**
	 * Replaces the list and redraws; the new list should already be sorted for headers to group
	 * correctly.
	 */
	public void setContacts(List<UserInforModel> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	public int getCount() {
		return contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	

	/**
	 * 根据getSections()获取的内容，选择列表中的指定位置,在这里，即用户选择的首字母
	 */
	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose mark name pinyin (or nickname pinyin when no mark name is
		// set) starts with the section character, or -1 if none does. This matches the grouping
		// used by getView.
		UserInforModel contact;
		String l;
		int intSection;
		for (int i = 0; i < contacts.size(); i++) {
			contact = contacts.get(i);
			try {
				// Any failure, such as an empty name making substring fail, files the contact
				// under "Z".
				l = CircleUtils.getPinyin(TextUtils.isEmpty(contact.getMarkName()) ? contact.getNickName() : contact.getMarkName()).substring(0,1);
			} catch (Exception e) {
				l = "Z";
				e.printStackTrace();
			}
			// The letter is upper-cased and compared by its char code, so section 76 matches
			// contacts filed under "L".
			intSection = l.toUpperCase().charAt(0);
			if (intSection == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {

		String curSection;
		UserInforModel contact = contacts.get(position);
		final ContactViewHolder contactViewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
			contactViewHolder = new ContactViewHolder();
			contactViewHolder.catalogText = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			contactViewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
			contactViewHolder.nickText = (TextView) convertView.findViewById(R.id.contactitem_nick);
			convertView.setTag(contactViewHolder);
		} else {
			contactViewHolder = (ContactViewHolder) convertView.getTag();
		}
		//根据position获取首字母作为目录catalog
		try {
			if (TextUtils.isEmpty(contact.getMarkName())) {
				curSection = CircleUtils.getPinyin(contact.getNickName()).substring(0,1);
			} else {
				curSection = CircleUtils.getPinyin(contact.getMarkName()).substring(0,1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			curSection = "Z";
		}
		if (showSection) {
			// The first row always shows its header.
			if (position == 0) {
				contactViewHolder.catalogText.setVisibility(View.VISIBLE);
				contactViewHolder.catalogText.setText(curSection);
			} else {
				String preSection;
			try {
				if (TextUtils.isEmpty(contacts.get(position-1).getMarkName())) {
					preSection = CircleUtils.getPinyin(contacts.get(position-1).getNickName()).substring(0,1);
				} else {
					preSection = CircleUtils.getPinyin(contacts.get(position-1).getMarkName()).substring(0,1);
				}
			} catch (Exception e) {
				preSection = "Z";
				e.printStackTrace();
			}
				// A header appears only when the letter changes: with rows A, A, B, headers show
				// at positions 0 and 2.
				if (!curSection.equals(preSection)) {
					contactViewHolder.catalogText.setVisibility(View.VISIBLE);
					contactViewHolder.catalogText.setText(curSection);
				} else {
					contactViewHolder.catalogText.setVisibility(View.GONE);
				}
			}
		} else {
			contactViewHolder.catalogText.setVisibility(View.GONE);
		}
		// An empty photo path shows the placeholder image, so a recycled row never keeps another
		// contact's avatar.
		if (!TextUtils.isEmpty(contact.getUserPhoto())) {
			ImageLoader.getInstance().displayImage("http://app.server.example/"+contact.getUserPhoto(), contactViewHolder.avatarImage,CircleUtils.getImageOptions(true, 2));
		} else {
			contactViewHolder.avatarImage.setImageResource(R.drawable.icon_none);
		}
		// 设置昵称
		if (TextUtils.isEmpty(contact.getMarkName())) {
			contactViewHolder.nickText.setText(contact.getNickName());
		} else {
			contactViewHolder.nickText.setText(contact.getMarkName());
		}
		return convertView;
    }
}
