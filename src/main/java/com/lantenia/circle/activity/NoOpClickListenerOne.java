/*
 * Click listener that ignores clicks and does not keep its activity argument.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class NoOpClickListenerOne implements View.OnClickListener {
  NoOpClickListenerOne(UserInfoSettingActivity activity) {}

  @Override
  public void onClick(View v) {}
}
