/*
 * Holds one short-range land forecast entry as seven strings: sky state, temperature, wind,
 * precipitation type and chance, a region code and an announcement time. It moves the entry
 * through Parcel. There are getters but no setters, and the only constructor reads from a Parcel,
 * so the values are fixed once an instance is rebuilt. writeToParcel and that constructor share
 * one field order.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getLandFcst implements Parcelable {

    private String EF; 		 // 하늘상태
    private String TA; 		 // 기온
    private String TW; 		 // 풍향,풍속
    private String RNYN; 		 // 강수형태
    private String RNST; 		 // 강수 확률
    private String REGID;
    private String ANNOUNCETIME; 	 // 발표 시각

    /**
     * Reads EF, TA, TW, RNYN, RNST, REGID, ANNOUNCETIME in that order, which must stay identical
     * to writeToParcel. A swapped pair would silently exchange, say, precipitation type and
     * chance.
     */
    protected getLandFcst(Parcel in) {
        EF = in.readString();
        TA = in.readString();
        TW = in.readString();
        RNYN = in.readString();
        RNST = in.readString();
        REGID = in.readString();
        ANNOUNCETIME = in.readString();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel. newArray returns null-filled slots.
     */
    public static final Creator<getLandFcst> CREATOR = new Creator<getLandFcst>() {
        @Override
        public getLandFcst createFromParcel(Parcel in) {
            return new getLandFcst(in);
        }

        @Override
        public getLandFcst[] newArray(int size) {
            return new getLandFcst[size];
        }
    };

    public String getANNOUNCETIME() {
        return ANNOUNCETIME;
    }

    public String getEF() {
        return EF;
    }

    public String getREGID() {
        return REGID;
    }

    public String getRNST() {
        return RNST;
    }

    public String getRNYN() {
        return RNYN;
    }

    public String getTA() {
        return TA;
    }

    public String getTW() {
        return TW;
    }

    @Override
    public String toString() {
        return "getLandFcst{" +
                "EF='" + EF + '\'' +
                ", TA='" + TA + '\'' +
                ", TW='" + TW + '\'' +
                ", RNYN='" + RNYN + '\'' +
                ", RNST='" + RNST + '\'' +
                ", REGID='" + REGID + '\'' +
                ", ANNOUNCETIME='" + ANNOUNCETIME + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(EF);
        parcel.writeString(TA);
        parcel.writeString(TW);
        parcel.writeString(RNYN);
        parcel.writeString(RNST);
        parcel.writeString(REGID);
        parcel.writeString(ANNOUNCETIME);
    }
}
