/*
 * Holds the views of one dynamic row, from the author header through the content and image grid to
 * the praise, comment and share footer, so an adapter can fill them without looking them up again.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.widget.NoScrollGridView;

public final class DynamicViewHolder
{
	ImageView headImage;
	TextView nameText;
	TextView tagText;
	TextView timeText;
	ImageView mediaImage;
	ImageView deleteImage;
	TextView contentText;
	NoScrollGridView imageGrid;
	TextView countText;
	TextView deleteText;
	LinearLayout footerLayout;
	LinearLayout praiseLayout, commentLayout, shareLayout;
	TextView praiseText, commentText, shareText;
	ImageView picture1, picture2;
	
	LinearLayout actionLayout;
	TextView readText;
}
