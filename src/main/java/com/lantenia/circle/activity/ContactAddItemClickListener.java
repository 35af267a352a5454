/*
 * Opens the respond screen for a tapped friend request. It copies the requester's user id,
 * nickname, photo, request id, apply message and sex from the row's bean into intent extras.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.RealtionRespondBean;

final class ContactAddItemClickListener implements AdapterView.OnItemClickListener {

	private ContactAddActivity activity;

	ContactAddItemClickListener(ContactAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int rowId, long id) {
		// rowId indexes requests directly with no header offset, so row 0 maps to the first
		// request.
		RealtionRespondBean bean = activity.requests.get(rowId);
		Intent intent = new Intent().setClass(activity, ContactAddRespondActivity.class);
		intent.putExtra("userId", bean.getTargetUserId());
		intent.putExtra("nickName", bean.getNickName());
		intent.putExtra("userPhoto", bean.getUserPhoto());
		intent.putExtra("requestId", bean.getRequestId());
		intent.putExtra("applyMsg", bean.getApplyMsg());
		intent.putExtra("userSex", bean.getUserSex());
		activity.startActivity(intent);
	}

}
