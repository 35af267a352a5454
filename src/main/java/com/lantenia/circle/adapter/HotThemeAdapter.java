/*
 * Shows each hot theme's title and reply count as one ListView row. getView inflates
 * circle_hottheme_item only when no recycled view is given and stores a HotThemeHolder as that
 * row's tag, which it reads back on reuse. The list given to the constructor is read on every call
 * and must not be null.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeBean;

import java.util.List;

public final class HotThemeAdapter extends BaseAdapter
{
	private Context context;
	private List<CircleThemeBean> themes;
	
	public HotThemeAdapter(Context context, List<CircleThemeBean> themes)
	{
		this.themes = themes;
		LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return themes.size();
	}

	@Override
	public Object getItem(int position)
	{
		return themes.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HotThemeHolder holder;
		View view = convertView;
		
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.circle_hottheme_item, null);
			holder = new HotThemeHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.replyCountView = (TextView) view.findViewById(R.id.tv_commentcount);
			
			view.setTag(holder);
		}
		else
		{
			holder = (HotThemeHolder) view.getTag();
		}
		
		CircleThemeBean bean = (CircleThemeBean) getItem(position);
		
		holder.titleView.setText(bean.getThemeTitle());
		// Appending an empty string turns the count into text, because setText with a bare int
		// would be read as a resource id.
		holder.replyCountView.setText(bean.getReplyCount()+"");
		
		return view;
	}

}
