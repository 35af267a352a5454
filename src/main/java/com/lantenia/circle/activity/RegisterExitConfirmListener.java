/*
 * Confirm handler for the registration exit dialog; it finishes the RegisterActivity that its
 * parent listener holds.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class RegisterExitConfirmListener implements View.OnClickListener {
    private RegisterExitClickListener parent;

    RegisterExitConfirmListener(RegisterExitClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(View v) {
        this.parent.activity.finish();
    }
}
