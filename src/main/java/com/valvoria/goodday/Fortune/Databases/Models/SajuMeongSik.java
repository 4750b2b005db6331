package com.valvoria.goodday.Fortune.Databases.Models;

import java.io.Serializable;

/**
 * A saju chart (사주명식) as the viewer shows it. Every four-column part reads in the order hour,
 * day, month, year.
 */
public class SajuMeongSik implements Serializable {

    public DaeUn[] daeunArray;

    public JiJangGan hourJijanggan, dayJijanggan, monthJijanggan, yearJijanggan;

    public Pillar hourCheonGan, dayCheonGan, monthCheonGan, yearCheonGan;

    public Pillar hourJiji, dayJiji, monthJiji, yearJiji;

    public Ohang ohang;

    public Sip2Unsung sip2Unsung;

    public GuiSal guiSal;

    public GongMang gongMang;

    /** One great-luck cycle (대운): its stem and branch in hanja and the age it starts at. */
    public static class DaeUn implements Serializable {
        private final String[] hanzaPair;
        private final String ageStart;

        public DaeUn(String stem, String branch, String ageStart) {
            this.hanzaPair = new String[]{stem, branch};
            this.ageStart = ageStart;
        }

        public String[] getHanzaPair() {
            return hanzaPair;
        }

        public String getAgeStart() {
            return ageStart;
        }
    }

    /** The hidden stems (지장간) of one branch: residual, middle and main stem. */
    public static class JiJangGan implements Serializable {
        private final String top, middle, bottom;

        public JiJangGan(String top, String middle, String bottom) {
            this.top = top;
            this.middle = middle;
            this.bottom = bottom;
        }

        public String getTop() {
            return top;
        }

        public String getMiddle() {
            return middle;
        }

        public String getBottom() {
            return bottom;
        }
    }

    /**
     * One stem or branch of a pillar: its hanja, its element and, as the third row the viewer
     * shows, its ten-god (십신) label against the day stem.
     */
    public static class Pillar implements Serializable {
        private final String hanza, ohang, jijanggan;

        public Pillar(String hanza, String ohang, String jijanggan) {
            this.hanza = hanza;
            this.ohang = ohang;
            this.jijanggan = jijanggan;
        }

        public String getHanza() {
            return hanza;
        }

        public String getOhang() {
            return ohang;
        }

        public String getJijanggan() {
            return jijanggan;
        }
    }

    /** How many of the eight characters belong to each element. */
    public static class Ohang implements Serializable {
        private final int tree, fire, soil, iron, water;

        public Ohang(int tree, int fire, int soil, int iron, int water) {
            this.tree = tree;
            this.fire = fire;
            this.soil = soil;
            this.iron = iron;
            this.water = water;
        }

        public int getTree() {
            return tree;
        }

        public int getFire() {
            return fire;
        }

        public int getSoil() {
            return soil;
        }

        public int getIron() {
            return iron;
        }

        public int getWater() {
            return water;
        }
    }

    /** The twelve life stages (12운성) of the day stem on each branch. */
    public static class Sip2Unsung implements Serializable {
        private final String hour, day, month, year;

        public Sip2Unsung(String hour, String day, String month, String year) {
            this.hour = hour;
            this.day = day;
            this.month = month;
            this.year = year;
        }

        public String getHour() {
            return hour;
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }

    /** The noble stars and special stars (귀인/신살) of each column. */
    public static class GuiSal implements Serializable {
        private final String[] hours, days, monthes, years;

        public GuiSal(String[] hours, String[] days, String[] monthes, String[] years) {
            this.hours = hours;
            this.days = days;
            this.monthes = monthes;
            this.years = years;
        }

        public String[] getHours() {
            return hours;
        }

        public String[] getDays() {
            return days;
        }

        public String[] getMonthes() {
            return monthes;
        }

        public String[] getYears() {
            return years;
        }
    }

    /** The void branches (공망) from the day pillar and from the year pillar. */
    public static class GongMang implements Serializable {
        private final String day, year;

        public GongMang(String day, String year) {
            this.day = day;
            this.year = year;
        }

        public String getDay() {
            return day;
        }

        public String getYear() {
            return year;
        }
    }
}
