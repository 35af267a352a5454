/*
 * Sends a type 2 praise for a dynamic unless it already has one.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleDynamicBean;

	final class Praise2ClickListener implements View.OnClickListener {

		private final CircleDynamicBean bean;
		private final int position;
		private CircleDynamicAdapter adapter;
		Praise2ClickListener(CircleDynamicAdapter   a,CircleDynamicBean bean, int position) {
			this.adapter = a;
			this.bean = bean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The task gets praise type 2 and the row position; nothing runs when type 2 is
			// already set.
			if (bean.getPraiseType() != 2) {
				new PraiseDynamicTask(adapter).execute(2, position);
            }
		}
	}
