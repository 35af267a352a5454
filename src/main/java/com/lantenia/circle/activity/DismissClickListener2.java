/*
 * Click handler whose only effect is dismissing the popup window of the ChatGroupActivity it was
 * built with.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    
    private ChatGroupActivity activity;
    
    DismissClickListener2(final ChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
    	this.activity.popupWindow.dismiss();
    }
}
