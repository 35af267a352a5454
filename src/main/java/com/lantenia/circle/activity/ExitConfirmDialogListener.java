/*
 * Click handler that asks, in a dialog that ignores touches outside it, whether to leave before
 * verification is finished. Confirming finishes LoginActivity through ExitConfirmOkListener, and
 * cancelling does nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.widget.CustomAlertDialog;

final class ExitConfirmDialogListener implements View.OnClickListener {

	/**
	 * Package-visible so ExitConfirmOkListener can reach the activity to finish it.
	 */
	final LoginActivity loginActivity;
	
	ExitConfirmDialogListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		new CustomAlertDialog(this.loginActivity.context).builder(false).setTitle("温馨提示")
				.setMsg("您还未完成验证，确定要退出吗？").setPositiveButton("确定", new ExitConfirmOkListener(this))
				.setNegativeButton("取消", new ExitConfirmCancelListener(this)).setCanceledOnTouchOutside(false).show();
	}
}
