/*
 * Lists the replies under a post. Each row shows the avatar, a "sender 回复 target" name line, the
 * reply text and its formatted creation time. The name line is built as a SpannableString so the
 * 回复 part is styled apart from the two names. setReplies replaces the list and refreshes, and the
 * list view then rebinds every row through getView.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDynamicReply;
import com.lantenia.circle.util.CircleUtils;

import java.util.List;

public final class ReplyListAdapter extends BaseAdapter {
    public String emptyHint;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<CircleDynamicReply> replies;
    private Context context;
    
    public ReplyListAdapter(Context context,
            List<CircleDynamicReply> replies) {
        this.replies = replies;
        LayoutInflater.from(context);
        this.context=context;
    }
    public final void setSelectedIndex(int i) {

    }

    public final void setReplies(List<CircleDynamicReply> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return replies.size();
    }

    public final Object getItem(int i) {
        return replies.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder replyViewHolder;
        if (convertView == null) {
        	// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        	// findViewById.
        	replyViewHolder = new ReplyViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_circle_dynamic_discuss_item, null);
            replyViewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.discuss_icon);
            replyViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.discuss_name);
            replyViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.discuss_time);
            replyViewHolder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_message_data);
            convertView.setTag(replyViewHolder);
        } else {
            replyViewHolder = (ReplyViewHolder) convertView.getTag();
        }
		// Any exception while binding, such as reading the length of a null name, is printed and
		// swallowed. Fields not yet set keep whatever the recycled view last showed.
		try {
			CircleDynamicReply reply=replies.get(position);
			// The sender is shown by MarkName when present, else by NickName. The target is shown
			// by TargetMarkName when present, else by TargetNickName. The four branches differ
			// only in which names they join.
			if(!TextUtils.isEmpty(reply.getMarkName())){//备注回复
				if(!TextUtils.isEmpty(reply.getTargetMarkName())){//目标备注回复
					SpannableString text=new SpannableString(reply.getMarkName()+"回复"+reply.getTargetMarkName());
					// The span covers the two characters of 回复, from the sender's length up to
					// that length plus 2. Example: sender Tom gives Tom回复Ann, with the span over
					// indices 3 to 5.
					text.setSpan(new TextAppearanceSpan(context, R.style.replyStyle), reply.getMarkName().length(), reply.getMarkName().length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					replyViewHolder.nameView.setText(text, TextView.BufferType.SPANNABLE);
				}else{//目标昵称回复
					SpannableString text=new SpannableString(reply.getMarkName()+"回复"+reply.getTargetNickName());
					text.setSpan(new TextAppearanceSpan(context, R.style.replyStyle), reply.getMarkName().length(), reply.getMarkName().length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					replyViewHolder.nameView.setText(text, TextView.BufferType.SPANNABLE);
				}
			}else{//昵称回复
				if(!TextUtils.isEmpty(reply.getTargetMarkName())){//目标备注回复
					SpannableString text=new SpannableString(reply.getNickName()+"回复"+reply.getTargetMarkName());
					// Here the span is measured from NickName, which matches the sender text used
					// in this branch.
					text.setSpan(new TextAppearanceSpan(context, R.style.replyStyle), reply.getNickName().length(), reply.getNickName().length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					replyViewHolder.nameView.setText(text, TextView.BufferType.SPANNABLE);
				}else{//目标昵称回复
					SpannableString text=new SpannableString(reply.getNickName()+"回复"+reply.getTargetNickName());
					text.setSpan(new TextAppearanceSpan(context, R.style.replyStyle), reply.getNickName().length(), reply.getNickName().length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					replyViewHolder.nameView.setText(text, TextView.BufferType.SPANNABLE);
				}
			}
			// 回复内容写入 discuss_time 控件，时间写入 tv_message_data 控件
	        replyViewHolder.timeView.setText(reply.getContent());
	        replyViewHolder.contentView.setText(CircleUtils.formatTime(reply.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
	        ImageLoader.getInstance().displayImage("http://app.example/" + reply.getUserPhoto(), replyViewHolder.icon, CircleUtils.getImageOptions(true,2));
        }catch(Exception e){
        	e.printStackTrace();
        }

        
        return convertView;
    }
}
