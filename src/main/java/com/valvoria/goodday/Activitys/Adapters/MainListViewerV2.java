/*
 * Holds one list row's number, title, result text, icon string and integer resource id, and lets
 * it travel between Android components either as a Parcelable or as a Serializable. writeToParcel
 * writes the four strings and then the int, and the Parcel constructor reads them back in that
 * same order, so the two must always be changed together.
 */
package com.valvoria.goodday.Activitys.Adapters;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MainListViewerV2 implements Serializable,Parcelable {
    private String  no, title, result,icon;
    private int resourceId;


    /**
     * Rebuilds items through the Parcel constructor; newArray only allocates an array of nulls for
     * the framework to fill.
     */
    public static final Creator<MainListViewerV2> CREATOR = new Creator<MainListViewerV2>() {
        @Override
        public MainListViewerV2 createFromParcel(Parcel in) {
            return new MainListViewerV2(in);
        }

        @Override
        public MainListViewerV2[] newArray(int size) {
            return new MainListViewerV2[size];
        }
    };

    /**
     * Reads no, title, result, icon, then resourceId, matching writeToParcel exactly; reordering
     * either side would shift values into the wrong fields.
     */
    protected MainListViewerV2(Parcel in) {
        this.no = in.readString();
        this.title = in.readString();
        this.result = in.readString();
        this.icon = in.readString();
        this.resourceId = in.readInt();
    }




    public MainListViewerV2(String no, String title, String reult, String icon, int resourceId) {
        this.no = no;
        this.title = title;
        this.result = reult;
        this.icon = icon;
        this.resourceId = resourceId;
    }




    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getReult and setReult read and write the result field.
     */
    public String getReult() {
        return result;
    }

    public void setReult(String reult) {
        this.result = reult;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "MainListViewerV2{" +
                "no='" + no + '\'' +
                ", title='" + title + '\'' +
                ", reult='" + result + '\'' +
                ", icon='" + icon + '\'' +
                ", resourceId=" + resourceId +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(no);
        parcel.writeString(title);
        parcel.writeString(result);
        parcel.writeString(icon);
        parcel.writeInt(resourceId);
    }
}
