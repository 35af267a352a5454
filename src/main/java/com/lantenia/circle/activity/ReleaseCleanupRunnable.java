/*
 * Deletes local data for a released contact on the worker thread started by FriendReleaseTask. It
 * reads both user ids through the task's activity. Any exception is printed and swallowed, so a
 * database failure leaves the local rows in place without affecting the UI.
 */
package com.lantenia.circle.activity;

import java.util.List;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

final class ReleaseCleanupRunnable implements Runnable {
	private FriendReleaseTask task;

	ReleaseCleanupRunnable(FriendReleaseTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// Remove the chat history with the released contact and its cached user record.
			DbUtils db = DbHelper.getDbUtils(task.activity);
			List<ChatMsgModel> list = db.findAll(Selector.from(ChatMsgModel.class)
					.where("targetUserId", "=", task.activity.userId)
					.and("recordUserId", "=", task.activity.currentUserId)
					.or("userId", "=", task.activity.userId)
					.and("recordUserId", "=", task.activity.currentUserId));
			db.deleteAll(list);
			// The cached profile row is matched by both the current account id and the released
			// user's id.
			UserInforModel info = (UserInforModel) db
					.findFirst(Selector.from(UserInforModel.class)
							.where("recordUserId", "=", task.activity.currentUserId)
							.and("userId", "=", task.activity.userId));
			db.delete(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
