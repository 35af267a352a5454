/*
 * Click handler that shows a short toast with a fixed message, then dismisses the
 * ChatGroupActivity's popup window.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

final class UnavailableFeatureClickListener implements View.OnClickListener {
    
    private ChatGroupActivity activity;
    
    UnavailableFeatureClickListener(final ChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        Toast.makeText(this.activity, "该功能暂未推出", Toast.LENGTH_SHORT).show();
        activity.popupWindow.dismiss();
    }
}
