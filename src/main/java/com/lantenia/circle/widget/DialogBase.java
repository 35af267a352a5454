package com.lantenia.circle.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared frame of the builder dialogs: title, a body, and a negative/positive button row.
 * A button runs its listener (after {@link #beforeClick}) and then closes the dialog.
 */
abstract class DialogBase {

	final Context context;
	Dialog dialog;
	private LinearLayout content;
	private TextView title;
	Button negative, positive;

	DialogBase(Context context) {
		this.context = context;
	}

	void build() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(16);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		content.setMinimumWidth(dp(280));
		title = new TextView(context);
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		title.setVisibility(View.GONE);
		content.addView(title);
		LinearLayout row = new LinearLayout(context);
		negative = button(row);
		positive = button(row);
		content.addView(row);
		dialog.setContentView(content);
	}

	final int dp(int v) {
		return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Adds a view between the title and the buttons. */
	final void addBody(View v) {
		content.addView(v, content.getChildCount() - 1);
	}

	final void title(String text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}

	private Button button(LinearLayout row) {
		Button b = new Button(context);
		b.setVisibility(View.GONE);
		row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return b;
	}

	final void button(Button b, String text, final View.OnClickListener listener) {
		b.setText(text);
		b.setVisibility(View.VISIBLE);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				beforeClick(v);
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
	}

	/** Hands the dialog's value to the listener through the clicked view's tag. */
	void beforeClick(View v) {
	}
}
