/*
 * Wraps an int error, a message and a list of CircleAddContactResultBean entries. The list is
 * stored and returned as the same reference, so it stays null until setResult runs and callers
 * share any changes made to it.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleAddContactBean {
    private int error;
    private String message;
    private List<CircleAddContactResultBean> result;

    public int getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }

    public List<CircleAddContactResultBean> getResult() {
        return this.result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<CircleAddContactResultBean> result) {
        this.result = result;
    }
}
