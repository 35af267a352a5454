/*
 * Asks for confirmation before the user leaves an unfinished registration. The confirm button
 * finishes RegisterActivity through RegisterExitConfirmListener, which reads the activity field
 * kept here. The cancel button does nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.widget.CustomAlertDialog;

final class RegisterExitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterExitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Touching outside the dialog does not dismiss it, so the user must pick one of the two
        // buttons.
        new CustomAlertDialog(this.activity.context).builder(false).setTitle("温馨提示").setMsg("您还未完成注册，确定要退出吗？").setPositiveButton("确定", new RegisterExitConfirmListener(this)).setNegativeButton("取消", new RegisterExitCancelListener(this)).setCanceledOnTouchOutside(false).show();
    }
}
