/*
 * Feeds a list of contact search results, one row per CircleAddContactResultBean, showing a letter
 * header, avatar, location name, nickname and an add button whose label follows the apply status.
 * Rows are grouped by a first letter that CircleUtils derives from each location name. getView
 * shows the header only where that letter differs from the previous row's, and
 * getPositionForSection finds the first row for a letter so SectionIndexer callers can jump to it.
 * setContacts swaps the list and triggers a redraw, and clicks go to ContactApplyClickListener and
 * UserInfoClickListener4, built on each bind with that row's bean.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleAddContactResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * @功能描述：联系人Adapter
 */
public final class CircleAddContactAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Held by reference; getCount, getItem and getView call methods on it directly, so it must not
	 * be null.
	 */
	List<CircleAddContactResultBean> contacts;
	Context context;

	public CircleAddContactAdapter(Context context, List<CircleAddContactResultBean> contacts) {
		this.context = context;
		this.contacts = contacts;
	}
	
	public void setContacts(List<CircleAddContactResultBean> contacts) {
		this.contacts = contacts;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans for the first contact whose location name sort letter equals the section char, and
		// returns -1 when none match.
		for (int i = 0; i < contacts.size(); i++) {
			// Compares the upper-cased first sort letter with the section char, e.g. section 'B'
			// matches a name whose sort letter is "b". Unlike getView, nothing catches an
			// exception here, and substring(0, 1) throws on an empty string.
			String l = CircleUtils.toSortLetters(contacts.get(i).getmLocationName()).substring(0, 1).toUpperCase();
			char firstChar = l.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		// Always reports section 0, and getSections returns null, so only the position-for-section
		// lookup carries real data.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder;
		// Child views are looked up and cached in a ContactViewHolder2 only for a new row. A
		// recycled row reuses the holder from its tag, so every view state below must be set again
		// on each bind.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_addcontact_item, null);
			holder = new ContactViewHolder2();
			holder.nameView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
			holder.messageView = (TextView) convertView.findViewById(R.id.contactitem_nick);
			holder.statusView = (TextView) convertView.findViewById(R.id.contactitem_phone);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_addcontact);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_contact);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder2) convertView.getTag();
		}

		CircleAddContactResultBean contactResult = contacts.get(position);		

		// 以第一个字母首
		String header = "";
		try {
			// Header letter is the first char of toCatalogLetters, upper-cased; any exception
			// falls back to "Z".
			header = CircleUtils.toCatalogLetters(contactResult.getmLocationName()).substring(0, 1).toUpperCase();
		
		} catch (Exception e) {
			header = "Z";
			e.printStackTrace();
		}
		
		// 判断是否显示
		if (position == 0) {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(header);
		} else {
			// For later rows the previous letter comes from toSortLetters, also falling back to
			// "Z". The header is hidden only when both letters are equal, e.g. "A" after "A" hides
			// it, "B" after "A" shows it.
			String lastCatalog = "";
			try {
				lastCatalog = CircleUtils.toSortLetters(contacts.get(position - 1).getmLocationName()).substring(0, 1).toUpperCase();
			} catch (Exception e) {
				lastCatalog = "Z";
				e.printStackTrace();
			}
			if (header.equals(lastCatalog)) {
				holder.nameView.setVisibility(View.GONE);
			} else {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(header);
			}
		}
		
		// 显示头像
		if (!TextUtils.isEmpty(contactResult.getUserPhoto())){
			// A non-empty photo path is appended to the fixed image host prefix and loaded
			// asynchronously. Otherwise the placeholder drawable is set, replacing any image a
			// recycled row still shows.
			ImageLoader.getInstance().displayImage("http://app.imagehost.example/"+contactResult.getUserPhoto(), holder.avatarView, CircleUtils.getImageOptions(true, 2));
		}else{
			holder.avatarView.setImageResource(R.drawable.icon_none);
		}
		
		// 显示名称
		holder.messageView.setText(contactResult.getmLocationName());
		
		// 点击事件，申请添加联系人
		ContactApplyClickListener cacl = new ContactApplyClickListener(this, contactResult, position);
		// Listeners are created on every bind so a recycled row's button and container act on the
		// current bean and position.
		holder.actionButton.setOnClickListener(cacl);
		// 点击事件，跳转至联系人信息
		UserInfoClickListener4 uicl = new UserInfoClickListener4(this, contactResult);
		holder.container.setOnClickListener(uicl);
		
		// Empty status gives an enabled add label, "0" an enabled sent label, and "1" a disabled
		// button with grey text.
		if (TextUtils.isEmpty(contactResult.getApplyStatus())){
			holder.actionButton.setEnabled(true);
			holder.actionButton.setText("添加");
			holder.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
		}else{
			if (contactResult.getApplyStatus().equals("0")){
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("已发送");
				holder.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
			}else if(contactResult.getApplyStatus().equals("1")){
				holder.actionButton.setEnabled(false);
				holder.actionButton.setText("已添加");
				holder.actionButton.setTextColor(Color.parseColor("#aeaeae"));
			}
		}
		
		// Text is the nickname label followed by getNickName(); string concatenation prints a null
		// nickname as "null".
		holder.statusView.setText("昵称：" + contacts.get(position).getNickName());

		return convertView;
	}

}
