/*
 * Wraps an int error, a message and a list of CircleCatResultsBean. Because the message field is
 * public as well as having accessors, code can read or change it directly without going through
 * setMessage.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleCatBean {
    private int error;
    public String message;
    private List<CircleCatResultsBean> result;

    public int getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }

    public List<CircleCatResultsBean> getResult() {
        return this.result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<CircleCatResultsBean> result) {
        this.result = result;
    }
}
