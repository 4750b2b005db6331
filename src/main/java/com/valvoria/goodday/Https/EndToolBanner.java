/*
 * Holds a banner image string and a banner url string from the banners endpoint. It implements
 * Parcelable, with the two strings making up the whole parcel. Instances come from CREATOR, from
 * the public empty constructor plus setters, or from the Gson converter behind
 * IntegratedAPI.getBanners.
 */
package com.valvoria.goodday.Https;

import android.os.Parcel;
import android.os.Parcelable;

public class EndToolBanner implements Parcelable {

    private String endBannerImage;
    private String endBannerUrl;

    /**
     * Reads the image and then the url, matching the write order in writeToParcel.
     */
    protected EndToolBanner(Parcel in) {
        endBannerImage = in.readString();
        endBannerUrl = in.readString();
    }

    public static final Creator<EndToolBanner> CREATOR = new Creator<EndToolBanner>() {
        @Override
        public EndToolBanner createFromParcel(Parcel in) {
            return new EndToolBanner(in);
        }

        @Override
        public EndToolBanner[] newArray(int size) {
            return new EndToolBanner[size];
        }
    };

    /**
     * Lets code create an empty banner and fill it with the setters. Both fields start as null.
     */
    public EndToolBanner() {

    }

    public String getEndBannerImage() {
        return endBannerImage;
    }

    public void setEndBannerImage(String endBannerImage) {
        this.endBannerImage = endBannerImage;
    }

    public String getEndBannerUrl() {
        return endBannerUrl;
    }

    public void setEndBannerUrl(String endBannerUrl) {
        this.endBannerUrl = endBannerUrl;
    }

    @Override
    public String toString() {
        return "EndToolBanner{" +
                "endBannerImage='" + endBannerImage + '\'' +
                ", endBannerUrl='" + endBannerUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must stay in step with the Parcel constructor above.
        parcel.writeString(endBannerImage);
        parcel.writeString(endBannerUrl);
    }
}
