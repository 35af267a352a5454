/*
 * Plain holder for a member row's avatar, name, time, photo and action button views.
 */
package com.lantenia.circle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CircleMemberViewHolder {
    ImageView headImage;
    TextView nameText;
    TextView timeText;
    ImageView photoImage;
    Button actionButton;
}
