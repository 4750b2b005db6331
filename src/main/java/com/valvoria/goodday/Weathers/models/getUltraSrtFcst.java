/*
 * Holds nine String fields and passes them between Android components through a Parcel. The only
 * constructor reads from a Parcel, and CREATOR uses it. After construction, a setter can overwrite
 * each field. The constructor and writeToParcel must handle the fields in the same order, because
 * a Parcel stores values by position rather than by name.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getUltraSrtFcst implements Parcelable {

    /**
     * Every field is a String and may be null; Parcel.writeString and readString carry a null
     * through unchanged.
     */
    private String T1H;//기온
    private String REH;//습도
    private String PTY;//강수형태
    /**
     * PTYKOR and SKYKOR sit beside PTY and SKY but are set on their own through separate setters;
     * nothing in this class derives one from the other.
     */
    private String PTYKOR;//강수형태
    private String SKY;//하늘상태
    private String SKYKOR;//하늘상태

    private String NXNY;//격자
    private String BASEDATE;//발표일자
    private String BASETIME;//발표시간

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them; adding or reordering
     * a field on one side only would put every later value into the wrong field.
     */
    protected getUltraSrtFcst(Parcel in) {
        T1H = in.readString();
        REH = in.readString();
        PTY = in.readString();
        PTYKOR = in.readString();
        SKY = in.readString();
        SKYKOR = in.readString();
        NXNY = in.readString();
        BASEDATE = in.readString();
        BASETIME = in.readString();
    }

    public String getBASEDATE() {
        return BASEDATE;
    }

    public String getBASETIME() {
        return BASETIME;
    }

    /**
     * Android finds this public static final field by name when unmarshalling, so renaming it or
     * changing its type stops the object from being restored from a Parcel or Bundle.
     */
    public static final Creator<getUltraSrtFcst> CREATOR = new Creator<getUltraSrtFcst>() {
        @Override
        public getUltraSrtFcst createFromParcel(Parcel in) {
            return new getUltraSrtFcst(in);
        }

        @Override
        public getUltraSrtFcst[] newArray(int size) {
            return new getUltraSrtFcst[size];
        }
    };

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

    public String getSKY() {
        return SKY;
    }


    public String getPTYKOR() {
        return PTYKOR;
    }


    public String getSKYKOR() {
        return SKYKOR;
    }

    public void setSKYKOR(String SKYKOR) {
        this.SKYKOR = SKYKOR;
    }

    public void setPTYKOR(String PTYKOR) {
        this.PTYKOR = PTYKOR;
    }

    public void setBASEDATE(String BASEDATE) {
        this.BASEDATE = BASEDATE;
    }

    public void setBASETIME(String BASETIME) {
        this.BASETIME = BASETIME;
    }

    public void setNXNY(String NXNY) {
        this.NXNY = NXNY;
    }

    public void setPTY(String PTY) {
        this.PTY = PTY;
    }

    public void setREH(String REH) {
        this.REH = REH;
    }

    public void setSKY(String SKY) {
        this.SKY = SKY;
    }

    public void setT1H(String t1H) {
        T1H = t1H;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(T1H);
        dest.writeString(REH);
        dest.writeString(PTY);
        dest.writeString(PTYKOR);
        dest.writeString(SKY);
        dest.writeString(SKYKOR);
        dest.writeString(NXNY);
        dest.writeString(BASEDATE);
        dest.writeString(BASETIME);
    }

    /**
     * Prints all nine fields in declaration order; a null field shows as the text null.
     */
    @Override
    public String toString() {
        return "getUltraSrtFcst{" +
                "T1H='" + T1H + '\'' +
                ", REH='" + REH + '\'' +
                ", PTY='" + PTY + '\'' +
                ", PTYKOR='" + PTYKOR + '\'' +
                ", SKY='" + SKY + '\'' +
                ", SKYKOR='" + SKYKOR + '\'' +
                ", NXNY='" + NXNY + '\'' +
                ", BASEDATE='" + BASEDATE + '\'' +
                ", BASETIME='" + BASETIME + '\'' +
                '}';
    }
}
