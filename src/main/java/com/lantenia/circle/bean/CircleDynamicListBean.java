/*
 * Holds one page of CircleDynamicBean results with curPage, pageCount and total, plus an int error
 * and a message. The paging numbers are stored exactly as set and are never checked against each
 * other or against the list size. Because message is public, it can also be read or set without
 * its accessors.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleDynamicListBean {

    private int curPage;

    private int error;

    public String message;

    private int pageCount;

    private List<CircleDynamicBean> result;

    private int total;

    public int getCurPage() {
        return curPage;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<CircleDynamicBean> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setResult(List<CircleDynamicBean> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
