/*
 * Carries one location record of fourteen strings: area names, x and y, longitude and latitude,
 * and readings such as temperature and dust. It moves the record between Android components
 * through Parcel. writeToParcel and the Parcel constructor list the fields in the same order,
 * because a Parcel stores values back to back with no names. The static CREATOR is what the
 * platform calls to rebuild instances. Declaring only the Parcel constructor removes the default
 * one, so every instance is built from a Parcel and then adjusted through the setters.
 */
package com.valvoria.goodday.Weathers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class getAdress implements Parcelable {

    /**
     * Has no label, and it is the first value written and read in the Parcel order.
     */
    private String no;
    private String no1;	//시도
    private String no2; 	//시군구
    private String no3;		//읍면동
    /**
     * Kept as strings like every other field, so any numeric use of x, y, longitude or latitude
     * needs parsing by the caller.
     */
    private String x;
    private String y;
    private String longitude; 	//경도
    private String latitude; 	//위도
    private String temperature; //기온
    private String landweather;
    private String rss;
    private String mise01; 		//미세먼지

    private String mise02;      //초미세먼지
    private String mise03;



    /**
     * Reads fourteen strings in exactly the order writeToParcel writes them. For example, if
     * writeToParcel wrote x before no3 while this kept no3 first, no3 would receive the x value
     * and x the no3 value. A field written as null is read back as null.
     */
    protected getAdress(Parcel in) {
        no = in.readString();
        no1 = in.readString();
        no2 = in.readString();
        no3 = in.readString();
        x = in.readString();
        y = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        temperature = in.readString();
        landweather = in.readString();
        rss = in.readString();
        mise01 = in.readString();
        mise02 = in.readString();
        mise03 = in.readString();
    }

    /**
     * The Parcelable contract requires this public static CREATOR field, which the platform uses
     * to rebuild objects. newArray returns an array whose slots are all null until they are
     * filled.
     */
    public static final Creator<getAdress> CREATOR = new Creator<getAdress>() {
        @Override
        public getAdress createFromParcel(Parcel in) {
            return new getAdress(in);
        }

        @Override
        public getAdress[] newArray(int size) {
            return new getAdress[size];
        }
    };

    public String getLandweather() {
        return landweather;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMise01() {
        return mise01;
    }

    public String getMise02() {
        return mise02;
    }

    public String getMise03() {
        return mise03;
    }

    public String getNo() {
        return no;
    }

    public String getNo1() {
        return no1;
    }

    public String getNo2() {
        return no2;
    }

    public String getNo3() {
        return no3;
    }

    public String getRss() {
        return rss;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setLandweather(String landweather) {
        this.landweather = landweather;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMise01(String mise01) {
        this.mise01 = mise01;
    }

    public void setMise02(String mise02) {
        this.mise02 = mise02;
    }

    public void setMise03(String mise03) {
        this.mise03 = mise03;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNo1(String no1) {
        this.no1 = no1;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setNo3(String no3) {
        this.no3 = no3;
    }

    public void setRss(String rss) {
        this.rss = rss;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "getAdress{" +
                "no='" + no + '\'' +
                ", no1='" + no1 + '\'' +
                ", no2='" + no2 + '\'' +
                ", no3='" + no3 + '\'' +
                ", x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", temperature='" + temperature + '\'' +
                ", landweather='" + landweather + '\'' +
                ", rss='" + rss + '\'' +
                ", mise01='" + mise01 + '\'' +
                ", mise02='" + mise02 + '\'' +
                ", mise03='" + mise03 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(no);
        parcel.writeString(no1);
        parcel.writeString(no2);
        parcel.writeString(no3);
        parcel.writeString(x);
        parcel.writeString(y);
        parcel.writeString(longitude);
        parcel.writeString(latitude);
        parcel.writeString(temperature);
        parcel.writeString(landweather);
        parcel.writeString(rss);
        parcel.writeString(mise01);
        parcel.writeString(mise02);
        parcel.writeString(mise03);
    }
}
