/*
 * Plain mutable bean shared by both database helpers: the favourites helper fills only name and
 * the category helper only categoryName and categoryCount, so the fields a helper does not use
 * stay null or 0.
 */
package com.example.slideview.model;

/**
 * A row of either database. name is the favorites column posterpath; categoryName and
 * categoryCount are the category columns categoryname and categorycount.
 */
public class FavoriteSticker {
    private String name;
    private String categoryName;
    /**
     * Stays 0 on every favourites row.
     */
    private int categoryCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }
}
