/*
 * Click handler for a dialog button in UserPointActivity: it dismisses the given AlertDialog first
 * and then starts CouponCenterActivity from the activity.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class CouponCenterClickListener implements View.OnClickListener {
  private final AlertDialog dialog;

  CouponCenterClickListener(UserPointActivity activity,AlertDialog dialog) {
    this.activity = activity;
    this.dialog =dialog;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();
    activity.startActivity(new Intent().setClass(activity, CouponCenterActivity.class)); 
  }
 private UserPointActivity activity;
}
