/*
 * Caches the caption, picture and delete views of one publish-image row.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PublishImageViewHolder {
    TextView descView;

    ImageView showView;

    ImageView deleteView;
}
