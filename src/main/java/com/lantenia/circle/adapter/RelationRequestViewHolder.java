package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a request row.
 */
final class RelationRequestViewHolder {
    /**
     * The requester's avatar.
     */
    ImageView headView;

    TextView requestView;// 请求信息

    TextView nameView;// 昵称

}
