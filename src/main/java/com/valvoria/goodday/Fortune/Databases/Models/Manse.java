/*
 * A plain bean: each field stays null until its setter runs, and the getters return the text as it
 * was set, without parsing or checks. Serializable lets a whole row be stored in an Intent or
 * Bundle as one extra.
 */
package com.valvoria.goodday.Fortune.Databases.Models;

import java.io.Serializable;

/**
 * One mansedata row as ManseDb reads it: solar date (no), year/month/day stems (A..J) and branches
 * (01..12), lunar date (umdate) and the day sequence number, all as text.
 */
public class Manse implements Serializable {

    /**
     * The solar date; every stem, branch and the lunar date below describe this same day.
     */
    private String no;
    private String yearH;
    private String yearE;
    private String monthH;
    private String monthE;
    private String dayH;
    private String dayE;
    private String umdate;
    /**
     * Stored as text like the other fields, so it must be parsed before any arithmetic.
     */
    private String number;

    public String getNo() {
        return no;
    }

    /**
     * The setters accept any string, including null, and enforce no format.
     */
    public void setNo(String no) {
        this.no = no;
    }

    public String getYearH() {
        return yearH;
    }

    public void setYearH(String yearH) {
        this.yearH = yearH;
    }

    public String getYearE() {
        return yearE;
    }

    public void setYearE(String yearE) {
        this.yearE = yearE;
    }

    public String getMonthH() {
        return monthH;
    }

    public void setMonthH(String monthH) {
        this.monthH = monthH;
    }

    public String getMonthE() {
        return monthE;
    }

    public void setMonthE(String monthE) {
        this.monthE = monthE;
    }

    public String getDayH() {
        return dayH;
    }

    public void setDayH(String dayH) {
        this.dayH = dayH;
    }

    public String getDayE() {
        return dayE;
    }

    public void setDayE(String dayE) {
        this.dayE = dayE;
    }

    public String getUmdate() {
        return umdate;
    }

    public void setUmdate(String umdate) {
        this.umdate = umdate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
