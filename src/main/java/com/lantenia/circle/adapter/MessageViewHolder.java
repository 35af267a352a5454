/*
 * Holds the child views of one message row. CircleMessageAdapter attaches it as the row's tag and
 * reuses it when the row is recycled.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;

final class MessageViewHolder {
// 头像
	ImageView icon;
	// 名字
	TextView name;
	// 时间
	TextView time;
	// 内容
	EmoticonsTextView content;
	
	ImageView noticeImage;
	
	
	ImageView praise1;
	ImageView praise2;
	ImageView praise3;
	
	TextView noticeText;
	
	//赞标志
	RelativeLayout praiseLayout;
}
