/*
 * Holds fifteen String fields for one forecast entry and moves them through Android Parcels. The
 * fields are an identifier, the grid values nx and ny kept as separate fields, weather values,
 * forecast date and time, and issue date and time. The only constructor reads a Parcel and is
 * reached through CREATOR. After that, each field has its own setter, so an entry can be filled or
 * corrected one field at a time. The read order in the constructor and the write order in
 * writeToParcel must stay identical.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getVilageFcst implements Parcelable {

    private String no;
    private String nx;
    private String ny;
    private String pty; //강수형태
    private String sky; //하늘상태
    private String t3h; // 기온
    private String reh;//습도(%)
    private String pop;//강수확률
    private String wsd;//풍속

    /**
     * tmn and tmx come right after wsd in both Parcel methods; any new field must go in at the
     * same position in the constructor and in writeToParcel.
     */
    private String tmn;
    private String tmx;

    private String fcstdate; //예보 날짜
    private String fcsttime;//예보 시간
    private String baseDate; //발표 날짜
    private String basetime; //발표 시간


    /**
     * Makes fifteen readString calls in a fixed order; a Parcel written with a different field
     * list would put values into the wrong fields, because the Parcel stores no field names.
     */
    protected getVilageFcst(Parcel in) {
        no = in.readString();
        nx = in.readString();
        ny = in.readString();
        pty = in.readString();
        sky = in.readString();
        t3h = in.readString();
        reh = in.readString();
        pop = in.readString();
        wsd = in.readString();
        tmn = in.readString();
        tmx = in.readString();
        fcstdate = in.readString();
        fcsttime = in.readString();
        baseDate = in.readString();
        basetime = in.readString();
    }

    /**
     * Android looks up this public static final field by name to rebuild instances; newArray only
     * allocates and leaves its slots null.
     */
    public static final Creator<getVilageFcst> CREATOR = new Creator<getVilageFcst>() {
        @Override
        public getVilageFcst createFromParcel(Parcel in) {
            return new getVilageFcst(in);
        }

        @Override
        public getVilageFcst[] newArray(int size) {
            return new getVilageFcst[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getNo() {
        return no;
    }

    public String getNx() {
        return nx;
    }

    public String getNy() {
        return ny;
    }

    public String getPty() {
        return pty;
    }

    public String getSky() {
        return sky;
    }

    public String getT3h() {
        return t3h;
    }

    public String getReh() {
        return reh;
    }

    public String getPop() {
        return pop;
    }

    public String getWsd() {
        return wsd;
    }

    public String getTmn() {
        return tmn;
    }

    public String getTmx() {
        return tmx;
    }

    public String getFcstdate() {
        return fcstdate;
    }

    public String getFcsttime() {
        return fcsttime;
    }

    public String getBaseDate() {
        return baseDate;
    }

    public String getBasetime() {
        return basetime;
    }

    /**
     * Setters store the string exactly as given, with no parsing or checking, so date and time
     * formats are whatever the caller supplies.
     */
    public void setBaseDate(String baseDate) {
        this.baseDate = baseDate;
    }

    public void setBasetime(String basetime) {
        this.basetime = basetime;
    }

    public void setFcstdate(String fcstdate) {
        this.fcstdate = fcstdate;
    }

    public void setFcsttime(String fcsttime) {
        this.fcsttime = fcsttime;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNx(String nx) {
        this.nx = nx;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setPty(String pty) {
        this.pty = pty;
    }

    public void setReh(String reh) {
        this.reh = reh;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public void setT3h(String t3h) {
        this.t3h = t3h;
    }

    public void setTmn(String tmn) {
        this.tmn = tmn;
    }

    public void setTmx(String tmx) {
        this.tmx = tmx;
    }

    public void setWsd(String wsd) {
        this.wsd = wsd;
    }


    /**
     * Lists all fifteen fields in declaration order; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "getVilageFcst{" +
                "no='" + no + '\'' +
                ", nx='" + nx + '\'' +
                ", ny='" + ny + '\'' +
                ", pty='" + pty + '\'' +
                ", sky='" + sky + '\'' +
                ", t3h='" + t3h + '\'' +
                ", reh='" + reh + '\'' +
                ", pop='" + pop + '\'' +
                ", wsd='" + wsd + '\'' +
                ", tmn='" + tmn + '\'' +
                ", tmx='" + tmx + '\'' +
                ", fcstdate='" + fcstdate + '\'' +
                ", fcsttime='" + fcsttime + '\'' +
                ", baseDate='" + baseDate + '\'' +
                ", basetime='" + basetime + '\'' +
                '}';
    }

    /**
     * Writes in the same order the Parcel constructor reads; flags is not consulted, since every
     * field is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(no);
        dest.writeString(nx);
        dest.writeString(ny);
        dest.writeString(pty);
        dest.writeString(sky);
        dest.writeString(t3h);
        dest.writeString(reh);
        dest.writeString(pop);
        dest.writeString(wsd);
        dest.writeString(tmn);
        dest.writeString(tmx);
        dest.writeString(fcstdate);
        dest.writeString(fcsttime);
        dest.writeString(baseDate);
        dest.writeString(basetime);
    }
}
