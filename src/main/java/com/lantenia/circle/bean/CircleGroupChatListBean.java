/*
 * Wraps an int error, a message and a list of ChatGroupMsgModel items; the list is stored and
 * returned by reference, so it is null until setResult runs and is never copied.
 */
package com.lantenia.circle.bean;

import com.lantenia.circle.model.ChatGroupMsgModel;

import java.util.List;

public class CircleGroupChatListBean {

    private int error;

    private String message;

    private List<ChatGroupMsgModel> result;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatGroupMsgModel> getResult() {
        return result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ChatGroupMsgModel> result) {
        this.result = result;
    }
}
