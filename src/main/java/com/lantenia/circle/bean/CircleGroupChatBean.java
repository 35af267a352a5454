package com.lantenia.circle.bean;

import com.lantenia.circle.model.ChatGroupMsgModel;

/**
 * Server reply wrapping a ChatGroupMsgModel: error 0 means success, message is shown to the user.
 */
public class CircleGroupChatBean {
	private int error;
	private String message;
	private ChatGroupMsgModel result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public ChatGroupMsgModel getResult() {
		return result;
	}
}
