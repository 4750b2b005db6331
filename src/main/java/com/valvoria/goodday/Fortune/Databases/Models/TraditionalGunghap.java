/*
 * A value holder for one compatibility reading: the constructor copies its 29 arguments into 29
 * fields, and only getters follow, so the class itself changes nothing after construction. Two
 * values are ints, the grade and the affinity score; the other 27, the five life scores included,
 * are strings. The parameter names don't match the fields, so the constructor's assignments are
 * the only map from argument position to getter.
 */
package com.valvoria.goodday.Fortune.Databases.Models;

import java.io.Serializable;

/**
 * The traditional compatibility of two users as TraditionalDb.getTraditionalGunghap gathers it.
 * Each constructor argument is one value a viewer page reads: the compatibility grade with its
 * texts, the affinity score (inyeon) with its texts and the partner's club texts, five life
 * scores as numeric text each with its text (money, home, health, children, social role), the
 * break-up texts, and each person's marriage and fickleness texts.
 */
public class TraditionalGunghap implements Serializable {

    private int gungHapPoint;
    private String gungHapPointResult;
    private String gungHapAnalysis;
    private String inYeonBiGyeol;
    private String clubText1;
    private String clubText2;
    private String clubText3;
    private int inYeonPoint;
    private String inYeonPointResult;
    private String inYeonAnalysis;
    private String gungHapMyCharacter;
    private String gungHapOtherCharacter;
    /**
     * Each life area has a point field and a result field, filled in that order from money through
     * social.
     */
    private String moneyGunghapPoint;
    private String moneyGunghapResult;
    private String homeGunghapPoint;
    private String homeGunghapResult;
    private String healthGunghapPoint;
    private String healthGunghapResult;
    private String childGunghapPoint;
    private String childGunghapResult;
    private String socialGunghapPoint;
    private String socialGunghapResult;
    private String protextInyeon;
    private String breakUpSummary;
    private String breakUpMethod;
    private String myWeddingFortune;
    private String otherWeddingFortune;
    /**
     * The my and other pairs keep constructor order: the my value is always the argument just
     * before the other one.
     */
    private String myBaramGi;
    private String otherBaramGi;

    /**
     * Every argument except grade and total_point is a String, so two text arguments passed in
     * swapped order still compile and would only show up as wrong texts; callers must keep this
     * exact order.
     */
    public TraditionalGunghap(int grade, String liebe_d, String liebe_e, String liebe_f, String club1, String club2,
            String club3, int total_point, String liebe_a, String side_text, String sub_text, String
            c_deep_text, String liebe_n, String liebe_m, String liebe_t, String liebe_s, String
            liebe_z, String liebe_y, String liebe_w, String liebe_v, String liebe_q, String liebe_p,
            String liebe_h, String liebe_i, String liebe_j, String deep_what, String c_etc_what,
            String sex_what, String c_sub_what) {
        this.gungHapPoint = grade;
        this.gungHapPointResult = liebe_d;
        this.gungHapAnalysis = liebe_e;
        // liebe_f, stored for the affinity verdict, arrives fourth, right after the grade's two
        // texts, not next to total_point.
        this.inYeonBiGyeol = liebe_f;
        this.clubText1 = club1;
        this.clubText2 = club2;
        this.clubText3 = club3;
        // total_point, liebe_a and side_text make up the affinity group: the score, its result
        // text and its analysis.
        this.inYeonPoint = total_point;
        this.inYeonPointResult = liebe_a;
        this.inYeonAnalysis = side_text;
        this.gungHapMyCharacter = sub_text;
        this.gungHapOtherCharacter = c_deep_text;
        // The letters of each life pair run backwards, with the point before the result: n then m,
        // t then s, z then y, w then v, q then p.
        this.moneyGunghapPoint = liebe_n;
        this.moneyGunghapResult = liebe_m;
        this.homeGunghapPoint = liebe_t;
        this.homeGunghapResult = liebe_s;
        this.healthGunghapPoint = liebe_z;
        this.healthGunghapResult = liebe_y;
        this.childGunghapPoint = liebe_w;
        this.childGunghapResult = liebe_v;
        this.socialGunghapPoint = liebe_q;
        this.socialGunghapResult = liebe_p;
        // liebe_h, liebe_i and liebe_j fill these three fields in the same order.
        this.protextInyeon = liebe_h;
        this.breakUpSummary = liebe_i;
        this.breakUpMethod = liebe_j;
        this.myWeddingFortune = deep_what;
        this.otherWeddingFortune = c_etc_what;
        this.myBaramGi = sex_what;
        this.otherBaramGi = c_sub_what;
    }

    /**
     * Returned as passed; no range is checked here.
     */
    public int getGungHapPoint() {
        return gungHapPoint;
    }

    public String getGungHapPointResult() {
        return gungHapPointResult;
    }

    public String getGungHapAnalysis() {
        return gungHapAnalysis;
    }

    public String getInYeonBiGyeol() {
        return inYeonBiGyeol;
    }

    public String getClubText1() {
        return clubText1;
    }

    public String getClubText2() {
        return clubText2;
    }

    public String getClubText3() {
        return clubText3;
    }

    public int getInYeonPoint() {
        return inYeonPoint;
    }

    public String getInYeonPointResult() {
        return inYeonPointResult;
    }

    public String getInYeonAnalysis() {
        return inYeonAnalysis;
    }

    public String getGungHapMyCharacter() {
        return gungHapMyCharacter;
    }

    public String getGungHapOtherCharacter() {
        return gungHapOtherCharacter;
    }

    /**
     * The five point getters return numeric text, so a caller must parse it (for example "75" into
     * 75) before comparing or drawing it.
     */
    public String getMoneyGunghapPoint() {
        return moneyGunghapPoint;
    }

    public String getMoneyGunghapResult() {
        return moneyGunghapResult;
    }

    public String getHomeGunghapPoint() {
        return homeGunghapPoint;
    }

    public String getHomeGunghapResult() {
        return homeGunghapResult;
    }

    public String getHealthGunghapPoint() {
        return healthGunghapPoint;
    }

    public String getHealthGunghapResult() {
        return healthGunghapResult;
    }

    public String getChildGunghapPoint() {
        return childGunghapPoint;
    }

    public String getChildGunghapResult() {
        return childGunghapResult;
    }

    public String getSocialGunghapPoint() {
        return socialGunghapPoint;
    }

    public String getSocialGunghapResult() {
        return socialGunghapResult;
    }

    public String getProtextInyeon() {
        return protextInyeon;
    }

    public String getBreakUpSummary() {
        return breakUpSummary;
    }

    public String getBreakUpMethod() {
        return breakUpMethod;
    }

    /**
     * Filled from deep_what; the partner's value comes from c_etc_what.
     */
    public String getMyWeddingFortune() {
        return myWeddingFortune;
    }

    public String getOtherWeddingFortune() {
        return otherWeddingFortune;
    }

    /**
     * Filled from sex_what; the partner's value comes from c_sub_what, the last constructor
     * argument.
     */
    public String getMyBaramGi() {
        return myBaramGi;
    }

    public String getOtherBaramGi() {
        return otherBaramGi;
    }
}
