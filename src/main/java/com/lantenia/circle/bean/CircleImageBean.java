/*
 * Holds one image as an int id, an int index and a URL string; the index is stored as given, and
 * nothing here checks it against a list position.
 */
package com.lantenia.circle.bean;

public class CircleImageBean {

    private int imageId;

    private int imageIndex;

    private String imageUrl;

    public int getImageId() {
        return imageId;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
