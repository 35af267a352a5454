// Stand-in for WizardPager: one line of the review page (title, value, the page to edit it on).
package com.tech.freak.wizardpager.model;

public class ReviewItem {
    private final String title;
    private final String displayValue;
    private final String pageKey;
    private final int weight;

    public ReviewItem(String title, String displayValue, String pageKey, int weight) {
        this.title = title;
        this.displayValue = displayValue;
        this.pageKey = pageKey;
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getPageKey() {
        return pageKey;
    }

    public int getWeight() {
        return weight;
    }
}
