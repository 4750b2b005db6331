/*
 * Pairs an integer icon resource id with a title string and implements Serializable, so instances
 * can be passed whole through Java serialization.
 */
package com.valvoria.goodday.Weathers.models;

import java.io.Serializable;

/**
 * Menu item with an icon and a title
 */
public class Weatherlistmodels implements Serializable {

    /**
     * Stored as a plain int, and nothing here checks that it names an existing resource.
     */
    private int iconResourceId;
    private String title;



    public Weatherlistmodels(int iconResourceId, String title) {
        this.iconResourceId = iconResourceId;
        this.title = title;
    }



    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getTitle() {
        return title;
    }


    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // The printed label is Menu rather than the class name, so log searches by class name will
        // not find these lines.
        return "Menu{" +
                "iconResourceId=" + iconResourceId +
                ", title='" + title + '\'' +
                '}';
    }
}
