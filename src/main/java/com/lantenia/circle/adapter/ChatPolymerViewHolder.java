/*
 * Holds the views of one chat summary row so ChatPolymerAdapter looks them up only once per
 * inflated view; the constructor ignores its adapter argument.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;
import com.readystatesoftware.viewbadger.BadgeView;

final class ChatPolymerViewHolder {
    ImageView headImage;
    TextView nameText;
    EmoticonsTextView contentText;
    TextView timeText;
    BadgeView badge;

    ChatPolymerViewHolder(ChatPolymerAdapter adapter) {}
}
