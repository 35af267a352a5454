/*
 * Moves the registration pager back one page from its current item on each click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class RegisterPrevClickListener implements View.OnClickListener {
    private RegisterActivity activity;

    RegisterPrevClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.pager.setCurrentItem(this.activity.pager.getCurrentItem() - 1);
    }
}
