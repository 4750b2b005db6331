package com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One solar day for the choose-day grid: year_e and month_e as the stored branch codes
 * ("01" = 寅 .. "12" = 丑), day_h and day_e in hanja, youn "1" in a leap month, umdate = lunar
 * yyyyMMdd. Parcelable, because the grid fragment takes a list of them as an argument.
 */
public class ChooseDayManseModels implements Parcelable {
    private String year_e;
    private String month_e;
    private String day_h;
    private String day_e;
    private String youn;
    private String umdate;

    public ChooseDayManseModels(String year_e, String month_e, String day_h, String day_e, String youn, String umdate) {
        this.year_e = year_e;
        this.month_e = month_e;
        this.day_h = day_h;
        this.day_e = day_e;
        this.youn = youn;
        this.umdate = umdate;
    }

    protected ChooseDayManseModels(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<ChooseDayManseModels> CREATOR = new Creator<ChooseDayManseModels>() {
        @Override
        public ChooseDayManseModels createFromParcel(Parcel in) {
            return new ChooseDayManseModels(in);
        }

        @Override
        public ChooseDayManseModels[] newArray(int size) {
            return new ChooseDayManseModels[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in constructor order, which is the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        for (String s : new String[]{year_e, month_e, day_h, day_e, youn, umdate}) {
            parcel.writeString(s);
        }
    }

    public String getYear_e() {
        return year_e;
    }

    public String getMonth_e() {
        return month_e;
    }

    public String getDay_h() {
        return day_h;
    }

    public String getDay_e() {
        return day_e;
    }

    public String getYoun() {
        return youn;
    }

    public String getUmdate() {
        return umdate;
    }
}
