/*
 * Caches the avatar and three text views of one reply row for reuse.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReplyViewHolder {
    ImageView icon;

    TextView nameView;

    TextView timeView;

    TextView contentView;
}
