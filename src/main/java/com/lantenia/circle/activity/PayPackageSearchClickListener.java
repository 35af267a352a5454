/*
 * Starts a package search: it sets reloadFlag to 1, which makes the task show a progress dialog
 * and search-specific empty text, stores the search box text as the keyword, and runs a mode-0
 * task.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 支付套餐搜索点击事件监听器
 *
 */
final class PayPackageSearchClickListener implements View.OnClickListener {
	
	private PayPackageListActivity activity;

	PayPackageSearchClickListener(PayPackageListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		activity.reloadFlag = 1;
		activity.keyword = activity.searchEdit.getText().toString();
		PayPackageListTask mPayPackageTask = new PayPackageListTask(activity);
		mPayPackageTask.execute(new Integer[] {0});
    }
}
