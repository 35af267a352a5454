/*
 * Caches the child views of one reply row so that ReplyAdapter looks them up once per inflated
 * view; it is stored as the row's tag.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ReplyViewHolder2{
	ImageView headIcon;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView levelText;
	TextView targetNameText;
	TextView targetOldText;
	TextView targetNewText;
	/**
	 * Quote block holding the target name and the quoted and new texts, shown only for replies
	 * that have a target.
	 */
	LinearLayout replyLayout;
}
