package com.lantenia.circle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Groups references to six views of one contact row: container, avatar, name, message, action
 * button and status.
 */
final class ContactViewHolder2 {

	LinearLayout container;
	ImageView avatarView;
	TextView nameView;
	TextView messageView;
	Button actionButton;
	TextView statusView;

}
