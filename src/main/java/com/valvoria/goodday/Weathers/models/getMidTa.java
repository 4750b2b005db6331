/*
 * Holds a mid-range minimum and maximum temperature for one region code, with its issue time, as
 * four strings carried through Parcel. It has only getters, so values are set once by the Parcel
 * constructor.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getMidTa implements Parcelable {
    
    private String TAMIN;    // 최저 기온
    private String TAMAX;    // 최고 기온
    private String REGID;      // 예보 구역코드
    private String TMFC;   // 발표 시각

    /**
     * Reads in writeToParcel's order, minimum first. A mismatch would swap TAMIN and TAMAX, so the
     * low would show as the high.
     */
    protected getMidTa(Parcel in) {
        TAMIN = in.readString();
        TAMAX = in.readString();
        REGID = in.readString();
        TMFC = in.readString();
    }

    /**
     * The platform looks up this field to rebuild instances, and newArray returns null slots.
     */
    public static final Creator<getMidTa> CREATOR = new Creator<getMidTa>() {
        @Override
        public getMidTa createFromParcel(Parcel in) {
            return new getMidTa(in);
        }

        @Override
        public getMidTa[] newArray(int size) {
            return new getMidTa[size];
        }
    };

    public String getREGID() {
        return REGID;
    }

    public String getTAMAX() {
        return TAMAX;
    }

    public String getTAMIN() {
        return TAMIN;
    }

    public String getTMFC() {
        return TMFC;
    }

    @Override
    public String toString() {
        return "getMidTa{" +
                "TAMIN='" + TAMIN + '\'' +
                ", TAMAX='" + TAMAX + '\'' +
                ", REGID='" + REGID + '\'' +
                ", TMFC='" + TMFC + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(TAMIN);
        parcel.writeString(TAMAX);
        parcel.writeString(REGID);
        parcel.writeString(TMFC);
    }
}
