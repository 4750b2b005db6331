package com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The 생기복덕 labels (생기, 천의, 절체, 유혼, 화해, 복덕, 절명, 귀혼) of one age and sex by day branch:
 * T01 = 寅 .. T10 = 亥, T11 = 子, T12 = 丑. The constructor takes 子 and 丑 first, as the callers do.
 * Parcelable, because the grid fragment takes a list of them as an argument.
 */
public class ChooseDayModels implements Parcelable {
    private String t01;
    private String t02;
    private String t03;
    private String t04;
    private String t05;
    private String t06;
    private String t07;
    private String t08;
    private String t09;
    private String t10;
    private String t11;
    private String t12;

    public ChooseDayModels(String t11, String t12, String t01, String t02, String t03, String t04, String t05, String t06, String t07, String t08, String t09, String t10) {
        this.t11 = t11;
        this.t12 = t12;
        this.t01 = t01;
        this.t02 = t02;
        this.t03 = t03;
        this.t04 = t04;
        this.t05 = t05;
        this.t06 = t06;
        this.t07 = t07;
        this.t08 = t08;
        this.t09 = t09;
        this.t10 = t10;
    }

    protected ChooseDayModels(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<ChooseDayModels> CREATOR = new Creator<ChooseDayModels>() {
        @Override
        public ChooseDayModels createFromParcel(Parcel in) {
            return new ChooseDayModels(in);
        }

        @Override
        public ChooseDayModels[] newArray(int size) {
            return new ChooseDayModels[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in constructor order, which is the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        for (String s : new String[]{t11, t12, t01, t02, t03, t04, t05, t06, t07, t08, t09, t10}) {
            parcel.writeString(s);
        }
    }

    public String getT01() {
        return t01;
    }

    public String getT02() {
        return t02;
    }

    public String getT03() {
        return t03;
    }

    public String getT04() {
        return t04;
    }

    public String getT05() {
        return t05;
    }

    public String getT06() {
        return t06;
    }

    public String getT07() {
        return t07;
    }

    public String getT08() {
        return t08;
    }

    public String getT09() {
        return t09;
    }

    public String getT10() {
        return t10;
    }

    public String getT11() {
        return t11;
    }

    public String getT12() {
        return t12;
    }
}
