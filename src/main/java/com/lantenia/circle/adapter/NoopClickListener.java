/*
 * Click handler that does nothing; its constructor ignores the parent argument.
 */
package com.lantenia.circle.adapter;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
   NoopClickListener(BanClickListener parent) {}

   public final void onClick(View v) {}
}
