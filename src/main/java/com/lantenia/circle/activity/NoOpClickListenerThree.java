/*
 * Click listener that ignores clicks and does not keep its activity argument.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class NoOpClickListenerThree implements View.OnClickListener {
  NoOpClickListenerThree(UserInfoSettingActivity activity) {}

  @Override
  public void onClick(View v) {}
}
