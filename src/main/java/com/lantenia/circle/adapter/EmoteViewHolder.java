/*
 * Caches the image view of an emote row so EmoteAdapter can set a new drawable on a recycled row
 * directly.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;

final class EmoteViewHolder {

	ImageView emoteImage;
}
