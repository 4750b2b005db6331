/*
 * Holds a single banner url from the bannersnew endpoint. It implements Parcelable, with that one
 * string as the whole parcel.
 */
package com.valvoria.goodday.Https;

import android.os.Parcel;
import android.os.Parcelable;

public class EndToolBannerNew implements Parcelable {


    private String endBannerUrl;

    /**
     * This protected constructor is the only one, so code outside the package and its subclasses
     * cannot create an instance with new and goes through CREATOR instead.
     */
    protected EndToolBannerNew(Parcel in) {
        endBannerUrl = in.readString();
    }

    public static final Creator<EndToolBannerNew> CREATOR = new Creator<EndToolBannerNew>() {
        @Override
        public EndToolBannerNew createFromParcel(Parcel in) {
            return new EndToolBannerNew(in);
        }

        @Override
        public EndToolBannerNew[] newArray(int size) {
            return new EndToolBannerNew[size];
        }
    };



    public String getEndBannerUrl() {
        return endBannerUrl;
    }

    public void setEndBannerUrl(String endBannerUrl) {
        this.endBannerUrl = endBannerUrl;
    }

    @Override
    public String toString() {
        // The text is labelled EndToolBanner, so log lines from this type and from EndToolBanner
        // look alike apart from the missing image field.
        return "EndToolBanner{" +
                "endBannerUrl='" + endBannerUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(endBannerUrl);
    }
}
