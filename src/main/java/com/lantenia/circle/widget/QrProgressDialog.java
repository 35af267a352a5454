package com.lantenia.circle.widget;

import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * One shared modal progress dialog per activity (keyed by the context that shows it).
 */
public final class QrProgressDialog {

	private static final WeakHashMap<Context, WeakReference<ProgressDialog>> dialogs = new WeakHashMap<Context, WeakReference<ProgressDialog>>();

	private QrProgressDialog() {
	}

	public static void showProgressDialog(Context context, String msg) {
		WeakReference<ProgressDialog> ref = dialogs.get(context);
		ProgressDialog dialog = ref == null ? null : ref.get();
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setCanceledOnTouchOutside(false);
			dialogs.put(context, new WeakReference<ProgressDialog>(dialog));
		}
		dialog.setMessage(msg);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void removeProgressDialog(Context context) {
		WeakReference<ProgressDialog> ref = dialogs.remove(context);
		ProgressDialog dialog = ref == null ? null : ref.get();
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
