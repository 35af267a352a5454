/*
 * Item click listener for the coin detail list that keeps no reference to its activity, so taps on
 * rows have no effect.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

final class UserCoinDetailItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    UserCoinDetailItemClickListener(UserCoinDetailActivity activity) {}

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
            int position, long id) {}
}
