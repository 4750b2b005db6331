/*
 * Carries six String fields through an Android Parcel. It has no setters, so each instance keeps
 * the values it was unmarshalled with. The protected constructor and writeToParcel must list the
 * fields in the same order.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getUltraSrtNcst implements Parcelable {

    private String T1H;//기온
    private String REH;//습도
    private String PTY;//강수형태
    private String NXNY;//격자
    private String BASEDATE;//발표일자
    private String BASETIME;//발표시간

    /**
     * Reads T1H, REH, PTY, NXNY, BASEDATE and BASETIME in that order to match writeToParcel; there
     * are no KOR fields in this sequence, unlike getUltraSrtFcst.
     */
    protected getUltraSrtNcst(Parcel in) {
        T1H = in.readString();
        REH = in.readString();
        PTY = in.readString();
        NXNY = in.readString();
        BASEDATE = in.readString();
        BASETIME = in.readString();
    }

    /**
     * Parcelable requires this exact name; newArray only allocates the array and leaves every slot
     * null.
     */
    public static final Creator<getUltraSrtNcst> CREATOR = new Creator<getUltraSrtNcst>() {
        @Override
        public getUltraSrtNcst createFromParcel(Parcel in) {
            return new getUltraSrtNcst(in);
        }

        @Override
        public getUltraSrtNcst[] newArray(int size) {
            return new getUltraSrtNcst[size];
        }
    };

    public String getBASEDATE() {
        return BASEDATE;
    }

    public String getBASETIME() {
        return BASETIME;
    }

    public String getNXNY() {
        return NXNY;
    }

    public String getT1H() {
        return T1H;
    }

    public String getREH() {
        return REH;
    }

    public String getPTY() {
        return PTY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same sequence as the constructor; flags is not consulted, since every field is a
     * plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(T1H);
        dest.writeString(REH);
        dest.writeString(PTY);
        dest.writeString(NXNY);
        dest.writeString(BASEDATE);
        dest.writeString(BASETIME);
    }

    @Override
    public String toString() {
        return "getUltraSrtNcst{" +
                "T1H='" + T1H + '\'' +
                ", REH='" + REH + '\'' +
                ", PTY='" + PTY + '\'' +
                ", NXNY='" + NXNY + '\'' +
                ", BASEDATE='" + BASEDATE + '\'' +
                ", BASETIME='" + BASETIME + '\'' +
                '}';
    }
}
