package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;

/**
 * Holds the views of one chat list item.
 */
public final class ChatViewHolder {

	/**
	 * Fields are package-private so the adapter fills and reads them directly after inflating an
	 * item.
	 */
	LinearLayout imageLayout;
	LinearLayout actionLayout;
	EmoticonsTextView leftText;
	EmoticonsTextView rightText;
	TextView leftTime;
	TextView rightTime;
	TextView leftName;
	TextView rightName;
	TextView durationText;
	LinearLayout leftBubble;
	LinearLayout rightBubble;
	LinearLayout leftAvatarLayout;
	LinearLayout rightAvatarLayout;
	ImageView leftAvatar;
	ImageView rightAvatar;
	ImageView imageView;
	ImageView emoticonIcon;
	ImageView voiceIcon;
	ImageView videoIcon;
	ProgressBar progressBar;
	TextView statusText;
	ImageView resendIcon;
	ImageView playIcon;
	TextView subtitleText;
	TextView titleText;
	TextView dateText;
	LinearLayout footerLayout;
	LinearLayout voiceLayout;

	/**
	 * The adapter argument is unused; views are assigned by the caller after construction.
	 */
	public ChatViewHolder(ChatMsgAdapter adapter){
	}
}
