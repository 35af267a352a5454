/*
 * Each tap on the error button starts a new AllCirclePageTask for the fragment; the task never
 * reads the argument 0.
 */
package com.lantenia.circle.fragment;

import android.view.View;

/**
 * 重新加载全部分类
 *
 */
final class ReloadClickListener implements View.OnClickListener{

	private CircleHomeFragment fragment;
	ReloadClickListener(CircleHomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		
		new AllCirclePageTask(fragment).execute(0);

	}

}
