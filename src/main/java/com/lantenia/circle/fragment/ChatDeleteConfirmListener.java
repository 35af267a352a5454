/*
 * Deletes one chat summary and its stored messages from the local database once the user confirms.
 * The model's polymer type picks the tables. Type 1 clears ChatMsgModel rows matched by the
 * entry's userId. Type 2 clears ChatGroupMsgModel rows matched by circleId. Both then remove the
 * matching ChatPolymerModel row. Every query is limited to the current user's records through
 * recordUserId, read from the fragment via the parent listener. Broadcasts announce each change,
 * and ChatListFragment's ChatRefreshReceiver answers ACTION_CHAT_ALL by reloading the list.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

final class ChatDeleteConfirmListener implements View.OnClickListener {
	private final ChatPolymerModel model;
	private ChatDeleteClickListener parent;

	ChatDeleteConfirmListener(ChatDeleteClickListener parent,ChatPolymerModel polymerModel) {
		this.parent=parent;
		model = polymerModel;
	}

	public final void onClick(View view) {
		// Any type other than 1 or 2 deletes nothing.
		if (model.getPolymerType() == 1) {
			List<ChatMsgModel> chatMsgModelList = null;
			try {
				// SQL binds AND tighter than OR, so these conditions select rows the current user
				// recorded where this contact is either the target or the sender.
				chatMsgModelList = parent.fragment.dbUtils
						.findAll(Selector
								.from(ChatMsgModel.class)
								.where("targetUserId", "=",
										model.getUserId())
								.and("recordUserId", "=",
										parent.fragment.userId)
								.or("userId", "=",
										model.getUserId())
								.and("recordUserId", "=",
										parent.fragment.userId));
				// A null result skips both the delete and the broadcast, and a DbException is only
				// logged.
				if (chatMsgModelList != null) {
					parent.fragment.dbUtils.deleteAll(chatMsgModelList);
					parent.fragment.getActivity().sendBroadcast(
							(new Intent()).setAction("com.lantenia.service.ACTION_CHAT_SPEAK"));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

			// This step has its own try block, so a failure while clearing the messages still lets
			// the summary row be removed.
			try {
				ChatPolymerModel chatPolymerModel = (ChatPolymerModel) parent.fragment.dbUtils
						.findFirst(Selector.from(
								ChatPolymerModel.class)
								.where("userId", "=",model.getUserId())
								.and("polymerType","=", "1")
								.and("recordUserId","=", parent.fragment.userId));
				// The list-refresh broadcasts go out only when a summary row was actually found
				// and deleted.
				if (chatPolymerModel != null) {
					parent.fragment.dbUtils.delete(chatPolymerModel);
					parent.fragment.getActivity().sendBroadcast(
							(new Intent())
									.setAction("com.lantenia.service.ACTION_CHAT_ALL"));
					parent.fragment.getActivity().sendBroadcast(
							(new Intent())
									.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else if (model.getPolymerType() == 2) {
			List<ChatGroupMsgModel> groupMsgModelList = null;
			try {
				groupMsgModelList = parent.fragment.dbUtils.findAll(Selector
						.from(ChatGroupMsgModel.class)
						.where("circleId", "=", model.getCircleId())
						.and("recordUserId", "=", parent.fragment.userId));
				if (groupMsgModelList != null) {
					parent.fragment.dbUtils.deleteAll(groupMsgModelList);
					parent.fragment.getActivity().sendBroadcast(
							(new Intent())
									.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK"));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Same order as the one-to-one case: messages first, then the circle's summary row,
			// each failing on its own.
			try {
				ChatPolymerModel groupPolymerModel = (ChatPolymerModel) parent.fragment.dbUtils
						.findFirst(Selector.from(
								ChatPolymerModel.class)
								.where("circleId", "=",
										model.getCircleId())
								.and("polymerType", "=", "2")
								.and("recordUserId", "=", parent.fragment.userId));
				if (groupPolymerModel != null) {
					parent.fragment.dbUtils.delete(groupPolymerModel);
					parent.fragment.getActivity().sendBroadcast(
							(new Intent())
									.setAction("com.lantenia.service.ACTION_CHAT_ALL"));
					parent.fragment.getActivity().sendBroadcast(
							(new Intent())
									.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
