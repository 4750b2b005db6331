/*
 * Holds four string values, a sun value and a temperature value for each of AM and PM, filled
 * through setters and printed by toString for debugging.
 */
package com.valvoria.goodday.Weathers.models;

public class WeatherVerticalModels {
    /**
     * No constructor is declared, so a new instance starts with all four fields null until the
     * setters run, and toString then prints them as null.
     */
    private String sunAM;
    private String sunPM;
    private String temAM;
    private String temPM;


    public String getSunAM() {
        return sunAM;
    }

    public String getSunPM() {
        return sunPM;
    }

    public String getTemAM() {
        return temAM;
    }

    public String getTemPM() {
        return temPM;
    }

    public void setSunAM(String sunAM) {
        this.sunAM = sunAM;
    }

    public void setSunPM(String sunPM) {
        this.sunPM = sunPM;
    }

    public void setTemAM(String temAM) {
        this.temAM = temAM;
    }

    public void setTemPM(String temPM) {
        this.temPM = temPM;
    }

    @Override
    public String toString() {
        return "WeatherVerticalModels{" +
                "sunAM='" + sunAM + '\'' +
                ", sunPM='" + sunPM + '\'' +
                ", temAM='" + temAM + '\'' +
                ", temPM='" + temPM + '\'' +
                '}';
    }
}
