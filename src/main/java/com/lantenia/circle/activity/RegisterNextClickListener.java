/*
 * Advances the registration pager, or starts verification once the user is on the final step.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class RegisterNextClickListener implements View.OnClickListener {
    private RegisterActivity activity;

    RegisterNextClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Verification starts when the pager index equals pageList.size(). For example, with three
        // entries in pageList this happens on index 3. In review mode the pager jumps straight to
        // the adapter's last page instead of stepping forward.
        if (this.activity.pager.getCurrentItem() == this.activity.pageList.size()) {
            this.activity.registerButton = new RegisterVerifyTask(this.activity, (byte) 0);
            this.activity.registerButton.execute(new Void[0]);
        } else if (this.activity.reviewMode) {
            this.activity.pager.setCurrentItem(this.activity.pagerAdapter.getCount() - 1);
        } else {
            this.activity.pager.setCurrentItem(this.activity.pager.getCurrentItem() + 1);
        }
    }
}
