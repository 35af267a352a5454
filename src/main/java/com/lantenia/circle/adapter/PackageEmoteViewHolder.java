/*
 * Caches the image view of a package emote row for PackageEmoteAdapter to refill on recycle.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;

final class PackageEmoteViewHolder {

	ImageView emoteImage;
}
