package com.valvoria.goodday.Fortune.Adapters.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import types.ViewerType;

/**
 * Holds a ViewerType and a text. It implements both Serializable and Parcelable, and the two paths
 * carry the same fields.
 */
public class Viewer implements Serializable, Parcelable {
    private ViewerType viewerType;
    private String text;

    public static final Creator<Viewer> CREATOR = new Creator<Viewer>() {
        @Override
        public Viewer createFromParcel(Parcel in) {
            return new Viewer(in);
        }

        @Override
        public Viewer[] newArray(int size) {
            return new Viewer[size];
        }
    };

    public ViewerType getViewerType() {
        return viewerType;
    }

    public void setViewerType(ViewerType viewerType) {
        this.viewerType = viewerType;
    }

    public Viewer(ViewerType viewerType, String text) {
        this.viewerType = viewerType;
        this.text = text;
    }

    /**
     * The parcel carries text and then the viewer type. Reads here must match writeToParcel field for
     * field and in the same order.
     */
    protected Viewer(Parcel in) {
        text = in.readString();
        viewerType = (ViewerType) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(text);
        dest.writeSerializable(viewerType);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Viewer{" +
                "viewerType=" + viewerType +
                ", text='" + text + '\'' +
                '}';
    }
}
