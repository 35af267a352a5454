/*
 * Wraps an int error, a message and a list of ChatMsgModel items; the list reference passes
 * straight through getResult and setResult, so it is null until set and is never copied.
 */
package com.lantenia.circle.bean;

import com.lantenia.circle.model.ChatMsgModel;

import java.util.List;

public class CircleChatListBean {

    private int error;

    private String message;

    private List<ChatMsgModel> result;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatMsgModel> getResult() {
        return result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ChatMsgModel> result) {
        this.result = result;
    }
}
