/*
 * Holds a location name, sunrise and sunset strings, and a date string for one place. It is moved
 * between Android components through Parcel and can be edited through setters after it is rebuilt.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getSunup implements Parcelable {
    private String location;
    private String sunrise;
    private String sunset;
    private String locdate;

    /**
     * Reads location, sunrise, sunset and locdate in the order writeToParcel writes them. sunrise
     * and sunset are neighbouring strings, so a swap in only one method would compile and exchange
     * the two times.
     */
    protected getSunup(Parcel in) {
        location = in.readString();
        sunrise = in.readString();
        sunset = in.readString();
        locdate = in.readString();
    }

    /**
     * The static CREATOR is how the platform rebuilds instances, and newArray yields an array of
     * nulls.
     */
    public static final Creator<getSunup> CREATOR = new Creator<getSunup>() {
        @Override
        public getSunup createFromParcel(Parcel in) {
            return new getSunup(in);
        }

        @Override
        public getSunup[] newArray(int size) {
            return new getSunup[size];
        }
    };

    public String getLocation() {
        return location;
    }

    public String getLocdate() {
        return locdate;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocdate(String locdate) {
        this.locdate = locdate;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    @Override
    public String toString() {
        return "getSunup{" +
                "location='" + location + '\'' +
                ", sunrise='" + sunrise + '\'' +
                ", sunset='" + sunset + '\'' +
                ", locdate='" + locdate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(location);
        parcel.writeString(sunrise);
        parcel.writeString(sunset);
        parcel.writeString(locdate);
    }
}
