/*
 * Feeds a list view with one row per reply to a theme, showing the replier's avatar, name, level
 * and time. A plain reply shows only its own text. A reply that targets another reply or user
 * shows a quote block with the quoted text, the new text and a label naming whose comment was
 * quoted. Rows are recycled through a ReplyViewHolder2 stored in each view's tag.
 */
package com.lantenia.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeReplyResultBean;
import com.lantenia.circle.util.CircleUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ReplyAdapter extends BaseAdapter {
    private List<CircleThemeReplyResultBean> replies;
    /**
     * Both target fields are overwritten on every getView call and only describe the row most
     * recently bound.
     */
    private int targetUserId;
    private int targetReplyId;
    private Context context;

    public ReplyAdapter(Context context, List<CircleThemeReplyResultBean> replies) {
        this.replies = replies;
        LayoutInflater.from(context);
        this.context=context;
    }

    public final void setReplies(List<CircleThemeReplyResultBean> list) {
        this.replies = list;
        notifyDataSetChanged();
    }
    @Override
    public final int getCount() {
        return replies.size();
    }

    @Override
    public final Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
    @SuppressLint("InflateParams")
		@Override
	    public final View getView(int position, View convertView, ViewGroup parent) {
			ReplyViewHolder2 replyViewHolder;
			 
	        // A null convertView means there is no view to reuse, so the row is inflated and its
	        // child views are looked up once; otherwise the cached holder is taken from the tag.
	        if (convertView == null) {
	        	replyViewHolder = new ReplyViewHolder2();
	            convertView = LayoutInflater.from(context).inflate(R.layout.activity_interest_theme_discuss_item, null);
	            replyViewHolder.headIcon = (ImageView) convertView.findViewById(R.id.discuss_icon);

	            replyViewHolder.nameText = (TextView) convertView.findViewById(R.id.discuss_name);
	            replyViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_discuss_time);
	            replyViewHolder.contentText = (TextView) convertView.findViewById(R.id.discuss_content);
		        replyViewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_user_level);
		        replyViewHolder.replyLayout=(LinearLayout)convertView.findViewById(R.id.ll_discuss);
	            replyViewHolder.targetNameText=(TextView)convertView.findViewById(R.id.item_discuss_name);
	            replyViewHolder.targetOldText=(TextView)convertView.findViewById(R.id.item_old_discuss);
	            replyViewHolder.targetNewText=(TextView)convertView.findViewById(R.id.item_new_discuss);
	            convertView.setTag(replyViewHolder);
	        } else {

	        	replyViewHolder = (ReplyViewHolder2) convertView.getTag();
	        }
	        CircleThemeReplyResultBean reply=replies.get(position);
	        targetReplyId=reply.getTargetReplyId();
	        targetUserId=reply.getTargetUserId();

		        // The level number is appended to a fixed prefix, so level 3 shows as "LV.3".
		        replyViewHolder.levelText.setText("LV."+reply.getReplyRankLevel());
	        // Only when both target ids are 0 is the reply treated as standalone; a nonzero value
	        // in either one switches the row to the quote layout.
	        if(targetReplyId == 0 && targetUserId  == 0){

	        	replyViewHolder.contentText.setVisibility(View.VISIBLE);
	        	replyViewHolder.replyLayout.setVisibility(View.GONE);
	        	replyViewHolder.contentText.setText( reply.getReplyContent());

	        }else{

	        	replyViewHolder.replyLayout.setVisibility(View.VISIBLE);
	        	replyViewHolder.contentText.setVisibility(View.GONE);

	        	replyViewHolder.targetOldText.setText(reply.getTargetReplyContent());
	        	replyViewHolder.targetNewText.setText(reply.getReplyContent());
	        	// The label uses the target's mark name when it is present, and otherwise the
	        	// target's nickname.
	        	if(!TextUtils.isEmpty(reply.getTargetMarkName())){
	                replyViewHolder.targetNameText.setText("引用来自”"+ reply.getTargetMarkName() +"”的评论");  	
	            } else {  	
	                replyViewHolder.targetNameText.setText("引用来自”"+reply.getTargetNickName() +"”的评论");	
	            } 
	        }
	            // The same rule applies to the replier: the mark name wins, and an empty or null
	            // one falls back to the nickname.
	            if(!TextUtils.isEmpty(reply.getReplyMarkName())) {
	            	replyViewHolder.nameText.setText(reply.getReplyMarkName());
	            } else {
	            	replyViewHolder.nameText.setText(reply.getReplyNickName());
	            }
	            replyViewHolder.timeText.setText(CircleUtils.formatDate(reply.getReplyTime(), "yyyy-MM-dd HH:mm:ss"));
	            // The avatar address is a fixed server prefix followed by the stored photo path,
	            // loaded with the image loader's default options.
	            String url = "http://app.service.example/" + reply.getReplyUserPhoto();
	            ImageLoader.getInstance().displayImage(url, replyViewHolder.headIcon);
	     

	        return convertView;
	    }


}
