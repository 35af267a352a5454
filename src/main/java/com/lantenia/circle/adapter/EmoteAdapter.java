/*
 * Shows emote images, each found by its text key in ActivityUtils.emoteMap to get a drawable
 * resource id. Views are recycled through an EmoteViewHolder stored in the row tag.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情 Adapter
 */
public final class EmoteAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list so getCount returns zero when no keys are given.
	 */
	private List<String> emotes = new ArrayList<String>();
	private LayoutInflater inflater;

	public EmoteAdapter(Context context, List<String> emotes) {
		this.inflater = LayoutInflater.from(context);
		// A null or empty argument keeps the default empty list. A non-empty one is used by
		// reference, not copied.
		if (emotes != null && emotes.size() > 0) {
			this.emotes = emotes;
		}
	}

	public final int getCount() {
		return emotes.size();
	}

	public final Object getItem(int position) {
		return emotes.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View contentView, ViewGroup parent) {
		EmoteViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.listitem_emote, null);
			holder = new EmoteViewHolder();
			holder.emoteImage = (ImageView) contentView.findViewById(R.id.emote_item_iv_image);
			contentView.setTag(holder);
		} else {
			holder = (EmoteViewHolder) contentView.getTag();
		}
		String emoteText = (String) getItem(position);
		// Every key must be present in emoteMap, because a missing key gives null and unboxing it
		// for setImageResource throws.
		Integer resId = ActivityUtils.emoteMap.get(emoteText);
		holder.emoteImage.setImageResource(resId);
		return contentView;
	}
}
