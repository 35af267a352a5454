/*
 * Describes one category with an int id and string intro, name and photo. Fields start at zero or
 * null, and each accessor reads or writes its field directly. The same type also fills the top
 * list in CircleAllPageResultBean.
 */
package com.lantenia.circle.bean;

public class CircleCatResultsBean {
    private int catId;
    private String catIntro;
    private String catName;
    private String catPhoto;

    public int getCatId() {
        return this.catId;
    }

    public String getCatIntro() {
        return this.catIntro;
    }

    public String getCatName() {
        return this.catName;
    }

    public String getCatPhoto() {
        return this.catPhoto;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCatIntro(String catIntro) {
        this.catIntro = catIntro;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatPhoto(String catPhoto) {
        this.catPhoto = catPhoto;
    }
}
