package com.lantenia.circle.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Two-choice dialog (sex: index 0 女, 1 男, the codes the user data uses). The clicked button's tag
 * holds the chosen index as an Integer.
 */
public final class ChoiceDialog extends DialogBase {

	private static final String[] CHOICES = {"女", "男"};

	private RadioGroup group;
	private int choice;

	public ChoiceDialog(Context context) {
		super(context);
	}

	public ChoiceDialog builder() {
		build();
		group = new RadioGroup(context);
		for (int i = 0; i < CHOICES.length; i++) {
			RadioButton b = new RadioButton(context);
			b.setId(i + 1);
			b.setText(CHOICES[i]);
			group.addView(b);
		}
		addBody(group);
		return this;
	}

	public ChoiceDialog setTitle(String text) {
		title(text);
		return this;
	}

	public ChoiceDialog setInitChoice(int choice) {
		this.choice = choice;
		group.check(choice + 1);
		return this;
	}

	public ChoiceDialog setPositiveButton(String text, View.OnClickListener listener) {
		button(positive, text, listener);
		return this;
	}

	public ChoiceDialog setNegativeButton(String text, View.OnClickListener listener) {
		button(negative, text, listener);
		return this;
	}

	public void show() {
		dialog.show();
	}

	@Override
	void beforeClick(View v) {
		int checked = group.getCheckedRadioButtonId();
		v.setTag(checked > 0 ? checked - 1 : choice);
	}
}
