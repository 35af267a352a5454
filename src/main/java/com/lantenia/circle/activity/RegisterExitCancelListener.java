/*
 * Cancel handler for the registration exit dialog; both its constructor and its click method do
 * nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class RegisterExitCancelListener implements View.OnClickListener {

    RegisterExitCancelListener(RegisterExitClickListener parent) {
    }

    public final void onClick(View v) {
    }
}
