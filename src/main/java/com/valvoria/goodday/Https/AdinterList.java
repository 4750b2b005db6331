/*
 * Holds the response of the adinterlist endpoint, with the same eighteen fields in the same order
 * as AdbannerList: three groups of five strings, each followed by an int percent. It is a separate
 * type, so a change to one class does not carry over to the other. IntegratedAPI.getAdinterlist
 * returns it, and the Gson converter from HttpHelper fills each field whose JSON key matches the
 * field name exactly, including its capitals. Serializable lets a filled instance be written and
 * read back with Java object serialization.
 */
package com.valvoria.goodday.Https;

import java.io.Serializable;

public class AdinterList implements Serializable {
    /**
     * First group of five slots. Any slot whose key is absent from the response stays null.
     */
    private String AdListNo1;
    private String AdListNo2;
    private String AdListNo3;
    private String AdListNo4;
    private String AdListNo5;
    /**
     * Percent for the first group. A missing key leaves 0, and a non-integer JSON value makes the
     * Gson parse fail.
     */
    private int adListPercent;
    /**
     * Second group, with the same layout: five strings and then its percent.
     */
    private String AdViewNo1;
    private String AdViewNo2;
    private String AdViewNo3;
    private String AdViewNo4;
    private String AdViewNo5;
    private int adViewPercent;
    /**
     * Third group, with the same layout.
     */
    private String AdListBackNo1;
    private String AdListBackNo2;
    private String AdListBackNo3;
    private String AdListBackNo4;
    private String AdListBackNo5;
    private int adListBackPercent;

    public String getAdListNo1() {
        return AdListNo1;
    }

    public void setAdListNo1(String adListNo1) {
        AdListNo1 = adListNo1;
    }

    public String getAdListNo2() {
        return AdListNo2;
    }

    public void setAdListNo2(String adListNo2) {
        AdListNo2 = adListNo2;
    }

    public String getAdListNo3() {
        return AdListNo3;
    }

    public void setAdListNo3(String adListNo3) {
        AdListNo3 = adListNo3;
    }

    public String getAdListNo4() {
        return AdListNo4;
    }

    public void setAdListNo4(String adListNo4) {
        AdListNo4 = adListNo4;
    }

    public String getAdListNo5() {
        return AdListNo5;
    }

    public void setAdListNo5(String adListNo5) {
        AdListNo5 = adListNo5;
    }

    public String getAdViewNo1() {
        return AdViewNo1;
    }

    public void setAdViewNo1(String adViewNo1) {
        AdViewNo1 = adViewNo1;
    }

    public String getAdViewNo2() {
        return AdViewNo2;
    }

    public void setAdViewNo2(String adViewNo2) {
        AdViewNo2 = adViewNo2;
    }

    public String getAdViewNo3() {
        return AdViewNo3;
    }

    public void setAdViewNo3(String adViewNo3) {
        AdViewNo3 = adViewNo3;
    }

    public String getAdViewNo4() {
        return AdViewNo4;
    }

    public void setAdViewNo4(String adViewNo4) {
        AdViewNo4 = adViewNo4;
    }

    public String getAdViewNo5() {
        return AdViewNo5;
    }

    public void setAdViewNo5(String adViewNo5) {
        AdViewNo5 = adViewNo5;
    }

    public String getAdListBackNo1() {
        return AdListBackNo1;
    }

    public void setAdListBackNo1(String adListBackNo1) {
        AdListBackNo1 = adListBackNo1;
    }

    public String getAdListBackNo2() {
        return AdListBackNo2;
    }

    public void setAdListBackNo2(String adListBackNo2) {
        AdListBackNo2 = adListBackNo2;
    }

    public String getAdListBackNo3() {
        return AdListBackNo3;
    }

    public void setAdListBackNo3(String adListBackNo3) {
        AdListBackNo3 = adListBackNo3;
    }

    public String getAdListBackNo4() {
        return AdListBackNo4;
    }

    public void setAdListBackNo4(String adListBackNo4) {
        AdListBackNo4 = adListBackNo4;
    }

    public String getAdListBackNo5() {
        return AdListBackNo5;
    }

    public void setAdListBackNo5(String adListBackNo5) {
        AdListBackNo5 = adListBackNo5;
    }


    /**
     * The percent accessors are grouped after the string accessors, in the same list, view,
     * list-back order as the fields.
     */
    public int getAdListPercent() {
        return adListPercent;
    }

    public void setAdListPercent(int adListPercent) {
        this.adListPercent = adListPercent;
    }

    public int getAdViewPercent() {
        return adViewPercent;
    }

    public void setAdViewPercent(int adViewPercent) {
        this.adViewPercent = adViewPercent;
    }

    public int getAdListBackPercent() {
        return adListBackPercent;
    }

    public void setAdListBackPercent(int adListBackPercent) {
        this.adListBackPercent = adListBackPercent;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order. The int percents are quoted like strings, so the
        // type of a field cannot be read from this text.
        return "AdinterList{" +
                "AdListNo1='" + AdListNo1 + '\'' +
                ", AdListNo2='" + AdListNo2 + '\'' +
                ", AdListNo3='" + AdListNo3 + '\'' +
                ", AdListNo4='" + AdListNo4 + '\'' +
                ", AdListNo5='" + AdListNo5 + '\'' +
                ", adListPercent='" + adListPercent + '\'' +
                ", AdViewNo1='" + AdViewNo1 + '\'' +
                ", AdViewNo2='" + AdViewNo2 + '\'' +
                ", AdViewNo3='" + AdViewNo3 + '\'' +
                ", AdViewNo4='" + AdViewNo4 + '\'' +
                ", AdViewNo5='" + AdViewNo5 + '\'' +
                ", adViewPercent='" + adViewPercent + '\'' +
                ", AdListBackNo1='" + AdListBackNo1 + '\'' +
                ", AdListBackNo2='" + AdListBackNo2 + '\'' +
                ", AdListBackNo3='" + AdListBackNo3 + '\'' +
                ", AdListBackNo4='" + AdListBackNo4 + '\'' +
                ", AdListBackNo5='" + AdListBackNo5 + '\'' +
                ", adListBackPercent='" + adListBackPercent + '\'' +
                '}';
    }
}
