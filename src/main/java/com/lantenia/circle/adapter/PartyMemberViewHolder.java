/*
 * Caches the six views of one party member row so PartyMemberAdapter2 looks them up only once per
 * inflated view.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PartyMemberViewHolder {
    ImageView headImage;
    TextView nickName;
    TextView level;
    TextView signature;
    ImageView sexImage;
    TextView createTime;
}
