package com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One solar day of the manse calendar: no = solar yyyyMMdd, the year/month/day pillars in hanja,
 * youn "1" in a leap month, umdate = lunar yyyyMMdd, jeol/jeoltime = the solar term and its time
 * (null on other days). Parcelable, because the grid fragment takes a list of them as an argument.
 */
public class CalendarManseModels implements Parcelable {
    private String no;
    private String year_h;
    private String year_e;
    private String month_h;
    private String month_e;
    private String day_h;
    private String day_e;
    private String youn;
    private String umdate;
    private String jeoltime;
    private String jeol;

    public CalendarManseModels(String no, String year_h, String year_e, String month_h, String month_e, String day_h, String day_e, String youn, String umdate, String jeoltime, String jeol) {
        this.no = no;
        this.year_h = year_h;
        this.year_e = year_e;
        this.month_h = month_h;
        this.month_e = month_e;
        this.day_h = day_h;
        this.day_e = day_e;
        this.youn = youn;
        this.umdate = umdate;
        this.jeoltime = jeoltime;
        this.jeol = jeol;
    }

    protected CalendarManseModels(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<CalendarManseModels> CREATOR = new Creator<CalendarManseModels>() {
        @Override
        public CalendarManseModels createFromParcel(Parcel in) {
            return new CalendarManseModels(in);
        }

        @Override
        public CalendarManseModels[] newArray(int size) {
            return new CalendarManseModels[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in constructor order, which is the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        for (String s : new String[]{no, year_h, year_e, month_h, month_e, day_h, day_e, youn, umdate, jeoltime, jeol}) {
            parcel.writeString(s);
        }
    }

    public String getNo() {
        return no;
    }

    public String getYear_h() {
        return year_h;
    }

    public String getYear_e() {
        return year_e;
    }

    public String getMonth_h() {
        return month_h;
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

    public String getJeoltime() {
        return jeoltime;
    }

    public String getJeol() {
        return jeol;
    }
}
