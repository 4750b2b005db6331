/*
 * Carries an advice category and an advice id as strings and implements Parcelable so it can
 * travel in a Bundle. The Parcel constructor and writeToParcel must read and write the two fields
 * in the same order.
 */
package com.valvoria.goodday.Https;

import android.os.Parcel;
import android.os.Parcelable;

public class Advice implements Parcelable{
    private String advicecategory;
    private String adviceid;

    /**
     * This protected constructor is the only one, so code outside the package and its subclasses
     * gets instances through CREATOR. It reads the category first and then the id, mirroring
     * writeToParcel.
     */
    protected Advice(Parcel in) {
        advicecategory = in.readString();
        adviceid = in.readString();
    }

    public static final Creator<Advice> CREATOR = new Creator<Advice>() {
        @Override
        public Advice createFromParcel(Parcel in) {
            return new Advice(in);
        }

        @Override
        public Advice[] newArray(int size) {
            return new Advice[size];
        }
    };

    public String getAdvicecategory() {
        return advicecategory;
    }

    public void setAdvicecategory(String advicecategory) {
        this.advicecategory = advicecategory;
    }

    public String getAdviceid() {
        return adviceid;
    }

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    @Override
    public String toString() {
        return "Advice{" +
                "advicecategory='" + advicecategory + '\'' +
                ", adviceid='" + adviceid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(advicecategory);
        parcel.writeString(adviceid);
    }
}
