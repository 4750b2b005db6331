/*
 * Serializable, mutable holder for a title, a drawable resource id and a ContentsType. Each field
 * can be set through the constructor or a setter, and read back through a getter. toString joins
 * all three for printing.
 */
package com.valvoria.goodday.Fortune.Adapters.Models;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

import types.ContentsType;

public class MainContents implements Serializable {
    private String title;
    private @DrawableRes
    int resourceId;
    private ContentsType contentsType;

    public MainContents(String title, int resourceId, ContentsType contentsType) {
        this.title = title;
        this.resourceId = resourceId;
        this.contentsType = contentsType;
    }

    public ContentsType getContentsType() {
        return contentsType;
    }

    public void setContentsType(ContentsType contentsType) {
        this.contentsType = contentsType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The title is wrapped in single quotes; resourceId and contentsType are printed as they
        // are.
        return "MainContents{" +
                "title='" + title + '\'' +
                ", resourceId=" + resourceId +
                ", contentsType=" + contentsType +
                '}';
    }
}
