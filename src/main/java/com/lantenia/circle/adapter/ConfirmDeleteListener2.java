/*
 * Handles the confirm button of the theme delete dialog by starting a DeleteThemeTask for the
 * theme and row position bound when the dialog opened.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleThemeBean;

final class ConfirmDeleteListener2 implements View.OnClickListener {
	private final CircleThemeBean bean;
	private DeleteClickListener2 parent;
	private final int position;

	ConfirmDeleteListener2(DeleteClickListener2 listener, CircleThemeBean theme, int position) {
		this.parent = listener;
		bean = theme;
		this.position = position;
	}

	public final void onClick(View view) {
		// The array becomes the task's varargs, so params[0] is the theme id and params[1] the
		// list position.
		new DeleteThemeTask(parent.adapter).execute(
                    new Integer[]{bean.getThemeId(), position});
	}
}
