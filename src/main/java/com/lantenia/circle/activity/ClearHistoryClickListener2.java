/*
 * Clears the current user's locally stored messages for one circle, blanks the preview text of
 * that circle's conversation summary row, and broadcasts refreshes so open chat and message
 * screens reload. The two database steps sit in separate try blocks, so a failure in the first
 * does not stop the second, and the success toast shows in either case.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

final class ClearHistoryClickListener2 implements View.OnClickListener{
	private ChatGroupDetailActivity activity;
	ClearHistoryClickListener2(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {//本地删除消息
		try {
			// Rows are matched on both circle and recording user, so other accounts' history on
			// the device is kept.
			List<ChatGroupMsgModel> list = activity.dbUtils.findAll(Selector.from(ChatGroupMsgModel.class).where("circleId", "=",activity.circleId).and("recordUserId", "=",activity.userId));
			if(list!=null){
				activity.dbUtils.deleteAll(list);
				Intent intent2=new Intent();
				intent2.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
				activity.sendBroadcast(intent2);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		try {
			//修改消息显示
			ChatPolymerModel chatPolymerModelData = activity.dbUtils.findFirst(Selector.from(ChatPolymerModel.class).where("circleId", "=",activity.circleId).and("polymerType", "=", "2").and("recordUserId", "=",activity.userId));
			// Only the summary row with polymerType 2 for this circle is touched; the row is kept
			// and only its last content is emptied.
			if(chatPolymerModelData!=null){
				chatPolymerModelData.setLastContent("");
				activity.dbUtils.saveOrUpdate(chatPolymerModelData);
				Intent intent5=new Intent();
				intent5.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
				activity.sendBroadcast(intent5);
				Intent intent6=new Intent();
				intent6.setAction("com.lantenia.service.ACTION_CHAT_ALL");
				activity.sendBroadcast(intent6);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		Toast.makeText(activity, "清空成功",Toast.LENGTH_SHORT).show();
	}

}
