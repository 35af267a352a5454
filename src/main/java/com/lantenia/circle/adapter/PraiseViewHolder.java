/*
 * Caches the child views of one praise row so that PraiseAdapter looks them up only once per
 * inflated view. It is stored as the row's tag.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;

final class PraiseViewHolder {
	
	  ImageView icon;	
	  TextView nameText;
	  TextView dataText;
	  EmoticonsTextView contentText;
	  /**
	   * Container for the three praise icons, of which PraiseAdapter shows at most one.
	   */
	  RelativeLayout praiseLayout;
	  ImageView praise1Icon;
	  ImageView praise2Icon;
	  ImageView praise3Icon;
}
