/*
 * Click listener that keeps no reference to its UserInfoActivity and ignores every click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmptyUserInfoClickListener implements android.view.View.OnClickListener {

    EmptyUserInfoClickListener(UserInfoActivity activity) {}

    @Override
    public final void onClick(View view) {

    }
}
