package com.valvoria.goodday.Fortune.Databases.Models;

import java.io.Serializable;

/**
 * A saju analysis (사주분석): the score 0-100 with its message, the life-flow points (one per
 * stage of life, 0-100) and the three samjae texts (start, remaining, end).
 */
public class SajuBunsuk implements Serializable {
    private final float sajuPoint;
    private final String sajuMessage;
    private final int[] lifeFlowPoints;
    private final String[] samjaes;

    public SajuBunsuk(float sajuPoint, String sajuMessage, int[] lifeFlowPoints, String[] samjaes) {
        this.sajuPoint = sajuPoint;
        this.sajuMessage = sajuMessage;
        this.lifeFlowPoints = lifeFlowPoints;
        this.samjaes = samjaes;
    }

    public float getSajuPoint() {
        return sajuPoint;
    }

    public String getSajuMessage() {
        return sajuMessage;
    }

    public int[] getLifeFlowPoints() {
        return lifeFlowPoints;
    }

    public String[] getSamjaes() {
        return samjaes;
    }
}
