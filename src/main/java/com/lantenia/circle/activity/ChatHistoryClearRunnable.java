/*
 * Runs on its own thread after a friend relation has been released, and removes local data about
 * that contact. It reads both user ids through the RelationReleaseTask it holds, deletes the
 * matching chat messages, the stored user record and the conversation summary row through xUtils
 * DbUtils, and then broadcasts two refresh actions. An exception at any step skips the remaining
 * steps and is only printed.
 */
package com.lantenia.circle.activity;

import android.content.Intent;

import java.util.List;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

final class ChatHistoryClearRunnable implements Runnable {

    private RelationReleaseTask task;

    ChatHistoryClearRunnable(RelationReleaseTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // onPostExecute has already finished the activity before this thread starts, but its
            // fields stay reachable through task.activity.
            DbUtils dbUtils = DbHelper.getDbUtils(task.activity);

            // SQL AND binds tighter than OR, so this matches rows recorded for the current user
            // where the target is either the recipient or the sender.
            List<ChatMsgModel> chatMsgFromToList = dbUtils.findAll(
                    Selector.from(ChatMsgModel.class)
                            .where("targetUserId", "=", task.activity.targetUserId)
                            .and("recordUserId", "=", task.activity.myUserId)
                            .or("userId", "=", task.activity.targetUserId)
                            .and("recordUserId", "=", task.activity.myUserId));

            dbUtils.deleteAll(chatMsgFromToList);

            UserInforModel userInforModel = dbUtils.findFirst(
                    Selector.from(UserInforModel.class)
                            .where("recordUserId", "=", task.activity.myUserId)
                            .and("userId", "=", task.activity.targetUserId));

            dbUtils.delete(userInforModel);

            ChatPolymerModel polymerModel = dbUtils.findFirst(
                    Selector.from(ChatPolymerModel.class)
                            .where("recordUserId", "=", task.activity.myUserId)
                            .and("userId", "=", task.activity.targetUserId));
            dbUtils.delete(polymerModel);
            // These broadcasts go out only if every query and delete above ran without throwing.
            task.activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
            task.activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_CHAT_ALL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
