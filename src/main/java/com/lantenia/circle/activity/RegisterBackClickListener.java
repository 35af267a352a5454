/*
 * Closes the registration screen on click by finishing the RegisterActivity passed in, without
 * asking for confirmation.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {
    private RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
