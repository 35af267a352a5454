/*
 * Holds the views of one chat message row, grouped into sent, received and system message layouts
 * with their text, image, head and progress views. The fields are package-private so the chat
 * adapter can fill them directly, and the constructor ignores the adapter passed to it.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;

/**
 * 会话列表ui更新连接
 *	
 */
public final class CircleItemHolder {

	EmoticonsTextView chatContent;
	ImageView sendImage;
	TextView sendTime;
	TextView sendError;
	TextView sendUserName;
	TextView receiveUserName;
	TextView systemName;
	ImageView receiveImage;
	ImageView receiveUserHead;
	LinearLayout sendLayout;
	EmoticonsTextView receiveChatContent;
	ImageView sendUserHead;
	LinearLayout receiveLayout;
	LinearLayout systemLayout;
	LinearLayout sendImageLayout;
	LinearLayout receiveImageLayout;
	ImageView systemHead;
	TextView systemTitle;
	ImageView systemImage;
	TextView systemContent;
	TextView sendSystemTitle;
	TextView sendSystemContent;
	ImageView sendSystemHead;
	LinearLayout sendSystemLayout;
	LinearLayout systemUrlLayout;
	ProgressBar sendProgress;
	ImageView sendSystemImage;
	LinearLayout sendSystemUrlLayout;

	 public CircleItemHolder(ChatMessageAdapter adapter) {
	 }
}
