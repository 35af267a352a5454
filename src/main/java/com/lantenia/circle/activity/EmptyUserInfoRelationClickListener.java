/*
 * No-op click listener: the UserInfoActivity passed in is discarded and onClick has an empty body.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmptyUserInfoRelationClickListener implements android.view.View.OnClickListener {

    EmptyUserInfoRelationClickListener(UserInfoActivity activity) {}

    @Override
    public final void onClick(View view) {

    }
}
