/*
 * On a tap in the circle list, shows a confirmation dialog naming that circle. Yes runs
 * ShareCircleConfirmListener for the same row; no does nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.widget.CustomAlertDialog;

final class ShareCircleItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * ShareCircleConfirmListener reads circles through this field as parent.activity, so it is
	 * package-visible.
	 */
	CircleSelectSendActivity activity;

	ShareCircleItemClickListener(CircleSelectSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// 再次确认是否分享到圈子
		new CustomAlertDialog(activity).builder(false)
							.setTitle("提示")
							.setMsg(
									"是否分享到圈子："
											+ activity.circles.get(position)
													.getCircleName())
							.setPositiveButton(
								"是", new ShareCircleConfirmListener(this, position)).setNegativeButton(
								"否", new ShareCircleCancelListener(this)).show();
	}
}
