/*
 * Positive button of the delete confirmation. It starts a NoticeDeleteTask on the parent
 * listener's message activity, passing the position and index captured when the confirmation was
 * built.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ConfirmDeleteClickListener implements View.OnClickListener {

	private DeleteConfirmClickListener parent;
	private final int position;
	private final int index;
	ConfirmDeleteClickListener(DeleteConfirmClickListener activity, int position, int index) {
		this.parent = activity;
		this.position = position;
		this.index = index;
	}
	@Override
	public final void onClick(View v) {
		new NoticeDeleteTask(parent.activity)
				.execute(new Integer[] { position,index });
	}
}
