/*
 * A mutable holder for one string; PageFragment sets it to the category name for every sticker of
 * a built-in or downloaded row.
 */
package com.example.slideview.model;

/**
 * One sticker of a category row: a preview URL for online packs, otherwise the category name.
 */
public class CategoryImage {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
