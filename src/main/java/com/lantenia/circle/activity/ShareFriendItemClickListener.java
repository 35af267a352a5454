/*
 * Asks for confirmation before sharing to the tapped friend in filteredContacts. When that friend
 * is the signed-in user, it refuses with a toast instead.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

final class ShareFriendItemClickListener implements AdapterView.OnItemClickListener {
	CircleSelectSendActivity activity;

	ShareFriendItemClickListener(CircleSelectSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The stored userId defaults to 0, so with nothing stored every contact with a nonzero id
		// passes this check.
		if (CircleUtils.getSharedInt(activity, "userId", 0) != activity.filteredContacts
				.get(position).getUserId()) {
			// 再次确认是否分享给好友
			new CustomAlertDialog(activity).builder(false)
					.setTitle("提示")
					.setMsg(
							"是否分享给好友："
									+ activity.filteredContacts.get(position)
											.getNickName())
					.setPositiveButton("是", new ShareFriendConfirmListener(this,
						position)).setNegativeButton("否", new ShareFriendCancelListener(this))
					.show();
		} else {
			Toast.makeText(activity.getApplication(), "不能分享给自己",
					Toast.LENGTH_SHORT).show();
		}
	}
}
