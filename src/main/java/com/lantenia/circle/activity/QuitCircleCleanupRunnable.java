/*
 * Removes local traces of a circle the user has left; QuitCircleTask runs it on a separate thread
 * after a successful quit. It deletes the user's stored messages for the circle and that circle's
 * conversation summary row, then broadcasts message and chat refreshes.
 */
package com.lantenia.circle.activity;

import android.content.Intent;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.List;

final class QuitCircleCleanupRunnable implements Runnable{
	private QuitCircleTask task;
	QuitCircleCleanupRunnable(QuitCircleTask task){
		this.task=task;
	}
	@Override
	public final void run() {
		// One try block covers every step, so an exception stops the rest, including the
		// broadcasts, and is only logged.
		try {
			DbUtils dbUtils = DbHelper.getDbUtils(task.activity);
			List<ChatGroupMsgModel> deleteList = dbUtils.findAll(Selector.from(ChatGroupMsgModel.class).where("circleId", "=",task.activity.circleId).and("recordUserId", "=",task.activity.userId).orderBy("updateTime", false));
			dbUtils.deleteAll(deleteList);
			ChatPolymerModel chatPolymerModel= dbUtils.findFirst(Selector.from(ChatPolymerModel.class).where("recordUserId", "=",task.activity.userId).and("circleId","=",task.activity.circleId));
			dbUtils.delete(chatPolymerModel);
			Intent intent=new Intent();
			intent.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
			task.activity.sendBroadcast(intent);
			Intent intent2 = new Intent();
			intent2.setAction("com.lantenia.service.ACTION_CHAT_ALL");
			task.activity.sendBroadcast(intent2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
