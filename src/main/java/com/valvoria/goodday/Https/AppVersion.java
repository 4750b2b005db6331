/*
 * Holds the version response: an app version string, four int state and percent values, and an
 * address version string. It implements Parcelable so it can be passed between Android components.
 * IntegratedAPI.getVersion returns it, and Gson fills each field by its exact name.
 * isForceUpdateOn is the only accessor that interprets a value; the others return fields as
 * stored.
 */
package com.valvoria.goodday.Https;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersion implements Parcelable {

    private String appVersion;
    /**
     * This value is read through isForceUpdateOn, where only 1 means on.
     */
    private int forceUpdateState;
    private int adExposurePercent;

    private int weatherUpdateState;

    private int endtoolbanner;
    private String adressVersion;


    /**
     * Reads six fields in order (string, four ints, string), exactly the order writeToParcel
     * writes them. A new field must be added at the same position on both sides, or every later
     * value shifts.
     */
    protected AppVersion(Parcel in) {
        appVersion = in.readString();
        forceUpdateState = in.readInt();
        adExposurePercent = in.readInt();
        weatherUpdateState = in.readInt();
        endtoolbanner = in.readInt();
        adressVersion = in.readString();
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getForceUpdateState() {
        return forceUpdateState;
    }

    public void setForceUpdateState(int forceUpdateState) {
        this.forceUpdateState = forceUpdateState;
    }

    /**
     * Any value other than 1 gives false, including the default 0 left by a missing key.
     */
    public boolean isForceUpdateOn(){
        return forceUpdateState == 1;
    }

    public int getAdExposurePercent() {
        return adExposurePercent;
    }

    public void setAdExposurePercent(int adExposurePercent) {
        this.adExposurePercent = adExposurePercent;
    }

    public int getWeatherUpdateState() {
        return weatherUpdateState;
    }

    public void setWeatherUpdateState(int weatherUpdateState) {
        this.weatherUpdateState = weatherUpdateState;
    }

    public int getEndtoolbanner() {
        return endtoolbanner;
    }

    public void setEndtoolbanner(int endtoolbanner) {
        this.endtoolbanner = endtoolbanner;
    }

    public String getAdressVersion() {
        return adressVersion;
    }

    public void setAdressVersion(String adressVersion) {
        this.adressVersion = adressVersion;
    }

    @Override
    public String toString() {
        // Unlike appVersion, adressVersion is printed without surrounding quotes.
        return "AppVersion{" +
                "appVersion='" + appVersion + '\'' +
                ", forceUpdateState=" + forceUpdateState +
                ", adExposurePercent=" + adExposurePercent +
                ", weatherUpdateState=" + weatherUpdateState +
                ", endtoolbanner=" + endtoolbanner +
                ", adressVersion=" + adressVersion+
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appVersion);
        parcel.writeInt(forceUpdateState);
        parcel.writeInt(adExposurePercent);
        parcel.writeInt(weatherUpdateState);
        parcel.writeInt(endtoolbanner);
        parcel.writeString(adressVersion);
    }
}
