package com.lantenia.circle.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Single-line input dialog. The clicked button's tag holds the typed text when its listener runs.
 */
public final class EditDialog extends DialogBase {

	private EditText edit;

	public EditDialog(Context context) {
		super(context);
	}

	public EditDialog builder() {
		build();
		edit = new EditText(context);
		edit.setSingleLine(true);
		addBody(edit);
		return this;
	}

	public EditDialog setTitle(String text) {
		title(text);
		return this;
	}

	public EditDialog setEditText(String text) {
		edit.setText(text);
		if (text != null) {
			edit.setSelection(text.length());
		}
		return this;
	}

	public EditDialog setPositiveButton(String text, View.OnClickListener listener) {
		button(positive, text, listener);
		return this;
	}

	public EditDialog setNegativeButton(String text, View.OnClickListener listener) {
		button(negative, text, listener);
		return this;
	}

	public void show() {
		dialog.show();
	}

	@Override
	void beforeClick(View v) {
		v.setTag(edit.getText().toString());
	}
}
