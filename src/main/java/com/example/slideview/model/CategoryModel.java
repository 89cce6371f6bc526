/*
 * Plain mutable bean for one sticker category row, holding a name, a label, a file extension, a
 * sticker count and its list of CategoryImage entries. PageFragment fills only name, count and
 * images and leaves type and extension null, and a model with every field unset stands for a
 * banner row.
 */
package com.example.slideview.model;

import java.util.ArrayList;

/**
 * A sticker category. name is the category name, or for an online pack the URL prefix of its
 * files; type is the pack's label, extension its file extension and count its number of stickers.
 */
public class CategoryModel {
    private String name;
    private String type;
    private String extension;
    /**
     * Set separately from images, so the two can disagree; PageFragment keeps them equal.
     */
    private int count;
    private ArrayList<CategoryImage> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<CategoryImage> getImages() {
        return images;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show through.
     */
    public void setImages(ArrayList<CategoryImage> images) {
        this.images = images;
    }
}
