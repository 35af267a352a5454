package com.lantenia.circle.push;

/**
 * The kinds of push message; the key of a PayLoadBean is the constant's name. Any other key is
 * UNKNOWN, which MsgPushTask ignores.
 */
public enum PushType {
	CHAT_MSG, CHAT_MSG_REVOKE, CHAT_GROUP_MSG, CHAT_GROUP_MSG_REVOKE, REL_REQ, UNKNOWN;

	public static PushType fromKey(String key) {
		for (PushType type : values()) {
			if (type.name().equals(key)) {
				return type;
			}
		}
		return UNKNOWN;
	}
}
