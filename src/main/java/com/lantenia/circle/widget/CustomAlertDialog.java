package com.lantenia.circle.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Confirm dialog with title, message and up to two buttons; a button runs its listener and then
 * the dialog closes.
 */
public final class CustomAlertDialog extends DialogBase {

	public static boolean isShowing;

	private TextView msgView;

	public CustomAlertDialog(Context context) {
		super(context);
	}

	/** The flag is passed as false by every caller and changes nothing. */
	public CustomAlertDialog builder(boolean flag) {
		build();
		msgView = new TextView(context);
		msgView.setTextSize(15);
		msgView.setPadding(0, dp(8), 0, dp(8));
		msgView.setVisibility(View.GONE);
		addBody(msgView);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				isShowing = false;
			}
		});
		return this;
	}

	public CustomAlertDialog setTitle(String text) {
		title(text);
		return this;
	}

	public CustomAlertDialog setMsg(String text) {
		msgView.setText(text);
		msgView.setVisibility(View.VISIBLE);
		return this;
	}

	public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		button(positive, text, listener);
		return this;
	}

	public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		button(negative, text, listener);
		return this;
	}

	public CustomAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public CustomAlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public CustomAlertDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
		return this;
	}

	public void show() {
		isShowing = true;
		dialog.show();
	}
}
