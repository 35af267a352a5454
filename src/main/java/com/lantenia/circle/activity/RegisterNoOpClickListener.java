/*
 * Click handler whose constructor and click method both do nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class RegisterNoOpClickListener implements View.OnClickListener {

    RegisterNoOpClickListener(RegisterActivity activity) {
    }

    public final void onClick(View v) {
    }
}
