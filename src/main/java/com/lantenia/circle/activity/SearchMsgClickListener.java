/*
 * Filters the record screen's list down to text messages of the current circle and user whose
 * content contains the search box text. It replaces chatMessages and refreshes chatAdapter.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

final class SearchMsgClickListener implements android.view.View.OnClickListener {

	private ChatGroupRecordActivity activity;
	
	SearchMsgClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {

		String cindition = activity.searchEditText.getText().toString();
		try {
			// Results come newest first, because orderBy with true sorts descending. An empty
			// search matches every text message, and any % or _ the user types acts as a LIKE
			// wildcard.
			List<ChatGroupMsgModel> polymers = activity.dbUtils.findAll(Selector.from(ChatGroupMsgModel.class).where("circleId", "=", activity.circleId).and("msgContent", "LIKE", "%"+cindition+"%")
					.and("msgType", "=", 1).and("recordUserId", "=", activity.userId).orderBy("updateTime",true));
			if (polymers != null) {
				activity.chatMessages.clear();
				activity.chatMessages.addAll(polymers);
				activity.chatAdapter.notifyDataSetChanged();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
