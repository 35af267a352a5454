/*
 * Reloads the package list from page 1 when clicked by running a new mode-0 PayPackageListTask; it
 * neither checks for nor cancels an earlier task.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 选择套餐页面内点击重新加载动作的监听器
 *
 */
final class PayPackageListLoadClickListener implements
		View.OnClickListener {
	
	private PayPackageListActivity activity;

	PayPackageListLoadClickListener(PayPackageListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		PayPackageListTask mPayPackageTask = new PayPackageListTask(activity);
		mPayPackageTask.execute(new Integer[] {0});
    }
}
