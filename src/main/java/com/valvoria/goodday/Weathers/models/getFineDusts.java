/*
 * Holds one air-quality reading as six pollutant pairs, each a grade string and a value string,
 * and passes it between Android components through Parcel. writeToParcel writes the twelve strings
 * and the Parcel constructor reads them back in one fixed order. That order puts grade before
 * value for each pollutant: PM10, PM2.5, ozone, nitrogen dioxide, carbon monoxide, then sulfur
 * dioxide. The only constructor takes a Parcel, so instances are created from parcels and changed
 * afterwards through the setters.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getFineDusts implements Parcelable {
    private String pm10Grade; // 미세먼지
    /**
     * The measured value is kept as text like the grade, so comparisons or arithmetic on it need
     * parsing first.
     */
    private String pm10Value;
    private String pm25Grade; // 초미세먼지
    private String pm25Value;

    private String o3Grade; // 오존
    private String o3Value;
    private String no2Grade; // 이산화질소
    private String no2Value;


    private String coGrade; // 일산화 탄소
    private String coValue;
    private String so2Grade; // 이산화황
    private String so2Value;

    /**
     * Order matters because a Parcel is a flat sequence. Reading pm25Value before pm25Grade here
     * while writeToParcel writes the grade first would put each value into the other field. Keep
     * this list and writeToParcel in step when a pollutant is added.
     */
    protected getFineDusts(Parcel in) {
        pm10Grade = in.readString();
        pm10Value = in.readString();
        pm25Grade = in.readString();
        pm25Value = in.readString();
        o3Grade = in.readString();
        o3Value = in.readString();
        no2Grade = in.readString();
        no2Value = in.readString();
        coGrade = in.readString();
        coValue = in.readString();
        so2Grade = in.readString();
        so2Value = in.readString();
    }

    /**
     * The platform looks up this static CREATOR field to rebuild instances. newArray hands back an
     * array of null slots.
     */
    public static final Creator<getFineDusts> CREATOR = new Creator<getFineDusts>() {
        @Override
        public getFineDusts createFromParcel(Parcel in) {
            return new getFineDusts(in);
        }

        @Override
        public getFineDusts[] newArray(int size) {
            return new getFineDusts[size];
        }
    };

    public String getCoGrade() {
        return coGrade;
    }

    public String getCoValue() {
        return coValue;
    }

    public String getNo2Grade() {
        return no2Grade;
    }

    public String getNo2Value() {
        return no2Value;
    }

    public String getO3Grade() {
        return o3Grade;
    }

    public String getO3Value() {
        return o3Value;
    }

    public String getPm10Grade() {
        return pm10Grade;
    }

    public String getPm10Value() {
        return pm10Value;
    }

    public String getPm25Grade() {
        return pm25Grade;
    }

    public String getPm25Value() {
        return pm25Value;
    }

    public String getSo2Grade() {
        return so2Grade;
    }

    public String getSo2Value() {
        return so2Value;
    }

    public void setCoGrade(String coGrade) {
        this.coGrade = coGrade;
    }

    public void setCoValue(String coValue) {
        this.coValue = coValue;
    }

    public void setNo2Grade(String no2Grade) {
        this.no2Grade = no2Grade;
    }

    public void setNo2Value(String no2Value) {
        this.no2Value = no2Value;
    }

    public void setO3Grade(String o3Grade) {
        this.o3Grade = o3Grade;
    }

    public void setO3Value(String o3Value) {
        this.o3Value = o3Value;
    }

    public void setPm10Grade(String pm10Grade) {
        this.pm10Grade = pm10Grade;
    }

    public void setPm10Value(String pm10Value) {
        this.pm10Value = pm10Value;
    }

    public void setPm25Grade(String pm25Grade) {
        this.pm25Grade = pm25Grade;
    }

    public void setPm25Value(String pm25Value) {
        this.pm25Value = pm25Value;
    }

    public void setSo2Grade(String so2Grade) {
        this.so2Grade = so2Grade;
    }

    public void setSo2Value(String so2Value) {
        this.so2Value = so2Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "getFineDusts{" +
                "pm10Grade='" + pm10Grade + '\'' +
                ", pm10Value='" + pm10Value + '\'' +
                ", pm25Grade='" + pm25Grade + '\'' +
                ", pm25Value='" + pm25Value + '\'' +
                ", o3Grade='" + o3Grade + '\'' +
                ", o3Value='" + o3Value + '\'' +
                ", no2Grade='" + no2Grade + '\'' +
                ", no2Value='" + no2Value + '\'' +
                ", coGrade='" + coGrade + '\'' +
                ", coValue='" + coValue + '\'' +
                ", so2Grade='" + so2Grade + '\'' +
                ", so2Value='" + so2Value + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pm10Grade);
        parcel.writeString(pm10Value);
        parcel.writeString(pm25Grade);
        parcel.writeString(pm25Value);
        parcel.writeString(o3Grade);
        parcel.writeString(o3Value);
        parcel.writeString(no2Grade);
        parcel.writeString(no2Value);
        parcel.writeString(coGrade);
        parcel.writeString(coValue);
        parcel.writeString(so2Grade);
        parcel.writeString(so2Value);
    }
}
