/*
 * Holds the photo and name views for one CirclePhotoAdapter row; the byte constructor argument is
 * ignored.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CirclePhotoViewHolder {
    ImageView photo;
    TextView name;

    private CirclePhotoViewHolder() {
    }

    CirclePhotoViewHolder(byte b) {
        this();
    }
}
