/*
 * Holds a contact row's header, avatar and name views.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 联系人ui更新连接
 *	
 */
final class ContactViewHolder {

	TextView catalogText;
	ImageView avatarImage;
	TextView nickText;
	
}
