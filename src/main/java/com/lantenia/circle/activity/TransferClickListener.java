/*
 * Click handler that dismisses the given dialog and starts a CheckPayPasswordTask with transfer
 * type 3 and the activity's coinScore.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

final class TransferClickListener implements View.OnClickListener {
  private final AlertDialog dialog;

  TransferClickListener(UserPointActivity activity,AlertDialog dialog) {
    this.activity = activity;
    this.dialog =dialog;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();
    new CheckPayPasswordTask(activity, 3, activity.coinScore).execute(new Void[0]);
  }
 private UserPointActivity activity;
}
