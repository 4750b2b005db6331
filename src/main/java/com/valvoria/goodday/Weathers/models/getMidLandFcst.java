/*
 * Holds a mid-range land forecast for one region as strings, carried through Parcel. It gives
 * morning and afternoon precipitation chance and weather text, plus a region code and an issue
 * time. No setters exist and the sole constructor reads a Parcel, so values cannot change after
 * reconstruction.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getMidLandFcst implements Parcelable {

    private String RNSTAM;      //오전 강수 확률
    private String RNSTPM;      //오후 강수 확률
    private String WFAM;      //오전 날씨
    private String WFPM;      //오후 날씨
    private String REGID;      //육상예보 구역코드
    private String TMFC;      //육상 중기 예보 발표 시각


    /**
     * Performs six reads in the order writeToParcel writes them, with AM before PM for each pair.
     * Swapping AM and PM in only one of the two methods would silently exchange the morning and
     * afternoon values.
     */
    protected getMidLandFcst(Parcel in) {
        RNSTAM = in.readString();
        RNSTPM = in.readString();
        WFAM = in.readString();
        WFPM = in.readString();
        REGID = in.readString();
        TMFC = in.readString();
    }

    /**
     * The platform calls this static CREATOR to rebuild instances. newArray gives an array of
     * nulls.
     */
    public static final Creator<getMidLandFcst> CREATOR = new Creator<getMidLandFcst>() {
        @Override
        public getMidLandFcst createFromParcel(Parcel in) {
            return new getMidLandFcst(in);
        }

        @Override
        public getMidLandFcst[] newArray(int size) {
            return new getMidLandFcst[size];
        }
    };

    public String getREGID() {
        return REGID;
    }

    public String getRNSTAM() {
        return RNSTAM;
    }

    public String getRNSTPM() {
        return RNSTPM;
    }

    public String getTMFC() {
        return TMFC;
    }

    public String getWFAM() {
        return WFAM;
    }

    public String getWFPM() {
        return WFPM;
    }

    @Override
    public String toString() {
        return "getMidLandFcst{" +
                "RNSTAM='" + RNSTAM + '\'' +
                ", RNSTPM='" + RNSTPM + '\'' +
                ", WFAM='" + WFAM + '\'' +
                ", WFPM='" + WFPM + '\'' +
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
        parcel.writeString(RNSTAM);
        parcel.writeString(RNSTPM);
        parcel.writeString(WFAM);
        parcel.writeString(WFPM);
        parcel.writeString(REGID);
        parcel.writeString(TMFC);
    }
}
