/*
 * Holds one UV index record as six strings: a code, an area number, a date and three values for
 * today, tomorrow and the day after. It is transported through Parcel and editable by setters. The
 * Parcel constructor and writeToParcel keep the same six-field order, which lets a record survive
 * the trip between components intact.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getUVIdx implements Parcelable {
    private String code;
    private String areaNo;
    private String date;
    /**
     * The three day fields are consecutive strings, and their order in both Parcel methods is the
     * only thing keeping each value tied to its day.
     */
    private String today;
    private String tomorrow;
    private String theDayAfterTomorrow;

    /**
     * Reads code, areaNo, date, today, tomorrow and theDayAfterTomorrow in writeToParcel's order.
     * Exchanging two reads would, for example, show tomorrow's value as today's.
     */
    protected getUVIdx(Parcel in) {
        code = in.readString();
        areaNo = in.readString();
        date = in.readString();
        today = in.readString();
        tomorrow = in.readString();
        theDayAfterTomorrow = in.readString();
    }

    /**
     * The platform uses this static field to rebuild instances, and newArray gives null-filled
     * arrays.
     */
    public static final Creator<getUVIdx> CREATOR = new Creator<getUVIdx>() {
        @Override
        public getUVIdx createFromParcel(Parcel in) {
            return new getUVIdx(in);
        }

        @Override
        public getUVIdx[] newArray(int size) {
            return new getUVIdx[size];
        }
    };

    public String getAreaNo() {
        return areaNo;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getTheDayAfterTomorrow() {
        return theDayAfterTomorrow;
    }

    public String getToday() {
        return today;
    }

    public String getTomorrow() {
        return tomorrow;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTheDayAfterTomorrow(String theDayAfterTomorrow) {
        this.theDayAfterTomorrow = theDayAfterTomorrow;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    @Override
    public String toString() {
        return "getUVIdx{" +
                "code='" + code + '\'' +
                ", areaNo='" + areaNo + '\'' +
                ", date='" + date + '\'' +
                ", today='" + today + '\'' +
                ", tomorrow='" + tomorrow + '\'' +
                ", theDayAfterTomorrow='" + theDayAfterTomorrow + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(areaNo);
        parcel.writeString(date);
        parcel.writeString(today);
        parcel.writeString(tomorrow);
        parcel.writeString(theDayAfterTomorrow);
    }
}
