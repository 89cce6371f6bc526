/*
 * Plain mutable bean for one list row; PageFragment sets only name on GIF items and only
 * description on message items, and an item with both null fills an ad position.
 */
package com.example.slideview.model;

/**
 * One list item: name is a sticker URL, a drawable prefix or a folder name, as the adapter
 * showing it expects. description is the text of a message card.
 */
public class ImageItem {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
