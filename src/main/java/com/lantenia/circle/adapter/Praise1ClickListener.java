/*
 * Sends a type 1 praise for a dynamic unless it already has one.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleDynamicBean;

	// 点赞行为监听器
	final class Praise1ClickListener implements View.OnClickListener {

		private final CircleDynamicBean bean;
		private final int position;
		private CircleDynamicAdapter adapter;
		
		Praise1ClickListener(CircleDynamicAdapter   a,CircleDynamicBean bean, int position) {
			this.adapter = a;
			this.bean = bean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Clicking again when type 1 is already set does nothing, so no duplicate task is
			// started.
			if (bean.getPraiseType() != 1 ) {
				new PraiseDynamicTask(adapter).execute(1, position);
	        }
		}
	}
