package com.lantenia.circle.widget;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.WeakHashMap;

/**
 * One shared modal progress dialog per activity (keyed by the context that shows it).
 */
public final class QrProgressDialog {

	private static final WeakHashMap<Context, ProgressDialog> dialogs = new WeakHashMap<Context, ProgressDialog>();

	private QrProgressDialog() {
	}

	public static void showProgressDialog(Context context, String msg) {
		ProgressDialog dialog = dialogs.get(context);
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setCanceledOnTouchOutside(false);
			dialogs.put(context, dialog);
		}
		dialog.setMessage(msg);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void removeProgressDialog(Context context) {
		ProgressDialog dialog = dialogs.remove(context);
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// the activity is already gone
				e.printStackTrace();
			}
		}
	}
}
