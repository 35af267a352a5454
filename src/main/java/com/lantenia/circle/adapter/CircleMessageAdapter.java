/*
 * Binds a list of community notices to list rows, one row per message. getView reuses recycled
 * rows through a MessageViewHolder kept in the view tag. It sets the sender name and formatted
 * time, then shows either the notice image or the notice text. It then branches on the notice type
 * string to show reply-style content, a praise icon decoded from the JSON notice parameter, or a
 * fallback label. setMessages swaps the whole list by reference and asks the list view to redraw.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleMessageResultBean;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.EmoticonsTextView;
import com.google.gson.Gson;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 社区消息
 *
 */
public final class CircleMessageAdapter extends BaseAdapter {
	/**
	 * Read by position in getCount, getItem and getView; it must be non-null, since getCount calls
	 * size() on it without a check.
	 */
	private List<CircleMessageResultBean> messages;
	private Context context;

	public CircleMessageAdapter(Context context, List<CircleMessageResultBean> messages) {
		this.context = context;
		this.messages = messages;
		LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the list by reference and triggers a redraw, so the adapter keeps no copy of the
	 * caller's list.
	 */
	public void setMessages(List<CircleMessageResultBean> messages)
	{
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		 
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		 
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// A new row is inflated and its child views are looked up once. Recycled rows reuse the
		// holder from the tag, so every view touched below must be set on each call, or values
		// from another message stay visible.
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView =  LayoutInflater.from(context).inflate(R.layout.activity_interest_message_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.message_icon);
			holder.name = (TextView)convertView.findViewById(R.id.tv_message_name);
			holder.time = (TextView)convertView.findViewById(R.id.tv_message_data);
			holder.content = (EmoticonsTextView)convertView.findViewById(R.id.tv_message_contont);
			holder.noticeImage = (ImageView)convertView.findViewById(R.id.iv_noticeImg);
			holder.praise1 = (ImageView)convertView.findViewById(R.id.iv_praise1);
			holder.praise2 = (ImageView)convertView.findViewById(R.id.iv_praise2);
			holder.praise3 = (ImageView)convertView.findViewById(R.id.iv_praise3);
			holder.noticeText = (TextView)convertView.findViewById(R.id.tv_noticeText);
			holder.praiseLayout = (RelativeLayout)convertView.findViewById(R.id.rl_praise);
			convertView.setTag(holder);
		}else
		{
			holder = (MessageViewHolder)convertView.getTag();
		}
		CircleMessageResultBean message = (CircleMessageResultBean)getItem(position);
		
		// The mark name wins over the nick name when present. Later branches may overwrite this
		// with a fixed label, so this step must come first.
		if(TextUtils.isEmpty(message.getMarkName()))
		{
			holder.name.setText(message.getNickName());
		}else
		{
			holder.name.setText(message.getMarkName());
		}
		holder.time.setText(CircleUtils.formatTime(message.getNoticeTime(), "yyyy-MM-dd HH:mm:ss"));
		// A notice image takes priority: when it exists, the notice text is hidden even if
		// non-empty. Without an image, the text view shows only when there is text.
		if(TextUtils.isEmpty(message.getNoticeImg()))
		{
			holder.noticeImage.setVisibility(View.GONE);
			if(TextUtils.isEmpty(message.getNoticeTxt()))
			{
				holder.noticeText.setVisibility(View.GONE);
			}else
			{
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(message.getNoticeTxt());
			}
		}else 
		{
			// Stored paths are relative and are joined to the fixed media host prefix before
			// loading.
			String noticeImgUrl = "http://media.example/" + message.getNoticeImg();
			ImageLoader.getInstance().displayImage(noticeImgUrl, holder.noticeImage);
			holder.noticeImage.setVisibility(View.VISIBLE);
			holder.noticeText.setVisibility(View.GONE);
		}
		
		// The notice type must be non-null, since equals is called on it. Each branch sets the
		// content and praiseLayout visibility itself, so a recycled row does not keep another
		// type's layout.
		if(message.getNoticeType().equals("TME_REP") ||
				message.getNoticeType().equals("DYN_REP"))
		{
			String iconUrl = "http://media.example/" + message.getUserPhoto();
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon, CircleUtils.getImageOptions(true, 2));
			holder.content.setText(message.getNoticeContent());
			holder.content.setVisibility(View.VISIBLE);
			holder.praiseLayout.setVisibility(View.GONE);
		}else if(message.getNoticeType().equals("TME_DEL") ||
				message.getNoticeType().equals("DYN_DEL"))
		{
			String iconUrl = "http://media.example/" + message.getUserPhoto();
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon, CircleUtils.getImageOptions(true, 2));
			holder.content.setText(message.getNoticeContent());
			holder.content.setVisibility(View.VISIBLE);
			holder.praiseLayout.setVisibility(View.GONE);
			
			// Only when both names are empty does the fixed administrator label replace the empty
			// name set above.
			if(TextUtils.isEmpty(message.getMarkName()) && TextUtils.isEmpty(message.getNickName()))
			{
				holder.name.setText("管理员");
			}
			
		}else if(message.getNoticeType().equals("TME_PRA"))
		{
			String iconUrl = "http://media.example/" + message.getUserPhoto();
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon, CircleUtils.getImageOptions(true, 2));
			holder.content.setVisibility(View.GONE);
			
			holder.praiseLayout.setVisibility(View.VISIBLE);
			
			// All three praise icons are hidden first and then at most one is shown, so a row that
			// earlier showed another praise type is cleared.
			holder.praise1.setVisibility(View.GONE);
			holder.praise2.setVisibility(View.GONE);
			holder.praise3.setVisibility(View.GONE);
			
			// The notice parameter holds JSON that is decoded into a theme bean only to read its
			// praise type. A value outside 1 to 3 leaves all three icons hidden.
			CircleThemeBean praiseBean = new Gson().fromJson(message.getNoticeParam(),
					CircleThemeBean.class);
			if(praiseBean.getPraiseType() == 1)
			{
				holder.praise1.setVisibility(View.VISIBLE);
			}else if(praiseBean.getPraiseType() == 2)
			{
				holder.praise2.setVisibility(View.VISIBLE);
			}else if(praiseBean.getPraiseType() == 3)
			{
				holder.praise3.setVisibility(View.VISIBLE);
			}
		}else if(message.getNoticeType().equals("DYN_PRA"))
		{
			String iconUrl = "http://media.example/" + message.getUserPhoto();
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon, CircleUtils.getImageOptions(true, 2));
			holder.content.setVisibility(View.GONE);
			
			holder.praiseLayout.setVisibility(View.VISIBLE);
			
			holder.praise1.setVisibility(View.GONE);
			holder.praise2.setVisibility(View.GONE);
			holder.praise3.setVisibility(View.GONE);
			
			// Same steps as the TME_PRA branch, but the JSON is decoded as a dynamic bean.
			CircleDynamicBean praiseBean = new Gson().fromJson(message.getNoticeParam(),
					CircleDynamicBean.class);
			if(praiseBean.getPraiseType() == 1)
			{
				holder.praise1.setVisibility(View.VISIBLE);
			}else if(praiseBean.getPraiseType() == 2)
			{
				holder.praise2.setVisibility(View.VISIBLE);
			}else if(praiseBean.getPraiseType() == 3)
			{
				holder.praise3.setVisibility(View.VISIBLE);
			}
		}else if(message.getNoticeType().equals("CIR_BAN") || message.getNoticeType().equals("CIR_UNBAN"))
		{
			String iconUrl = "http://media.example/" + message.getUserPhoto();
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon, CircleUtils.getImageOptions(true, 2));
			if(TextUtils.isEmpty(message.getMarkName()) && TextUtils.isEmpty(message.getNickName()))
			{
				holder.name.setText("管理员");
			}
			holder.content.setText(message.getNoticeContent());
			holder.content.setVisibility(View.VISIBLE);
			holder.praiseLayout.setVisibility(View.GONE);
		}else
		{
			// Any other type falls back to a fixed system-message label when both names are empty.
			// When no photo path is given, the icon falls back to the launcher drawable instead of
			// loading the bare prefix.
			if(TextUtils.isEmpty(message.getMarkName()) && TextUtils.isEmpty(message.getNickName()))
			{
				holder.name.setText("系统消息");
			}
			
			if(TextUtils.isEmpty(message.getUserPhoto()))
			{
				holder.icon.setImageResource(R.drawable.ic_launcher);
			}else
			{
				String iconUrl = "http://media.example/" + message.getUserPhoto();
				// Unlike the other branches, this load passes 3 as the second image-option
				// argument.
				ImageLoader.getInstance().displayImage(iconUrl, holder.icon, CircleUtils.getImageOptions(true, 3));
			}
			holder.content.setText(message.getNoticeContent());
			holder.content.setVisibility(View.VISIBLE);
			holder.praiseLayout.setVisibility(View.GONE);
		}
		 
		return convertView;
	}
}
