/*
 * Holds one page of CirclePartyBean results with paging numbers for the current page, the page
 * count and the total, plus an int error and a message. Nothing ties the numbers together:
 * curPage, pageCount and total are stored exactly as given and are never checked against each
 * other or against the list size.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleDetailPartyBean {

    private int curPage;

    private int error;

    public String message;

    private int pageCount;

    private List<CirclePartyBean> result;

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

    public List<CirclePartyBean> getResult() {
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

    public void setResult(List<CirclePartyBean> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Joins all six fields into one bracketed line, printing the result list through the list's
     * own toString, so each element appears as its own toString renders it.
     */
    @Override
    public String toString() {
        return "InterestCircleDetailThemeBean [error=" + error
                + ", message=" + message + ", curPage=" + curPage
                + ", pageCount=" + pageCount + ", total=" + total
                + ", result=" + result + "]";
    }
}
