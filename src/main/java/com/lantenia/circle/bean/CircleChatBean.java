package com.lantenia.circle.bean;

import com.lantenia.circle.model.ChatMsgModel;

/**
 * Server reply wrapping a ChatMsgModel: error 0 means success, message is shown to the user.
 */
public class CircleChatBean {
	private int error;
	private String message;
	private ChatMsgModel result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public ChatMsgModel getResult() {
		return result;
	}
}
