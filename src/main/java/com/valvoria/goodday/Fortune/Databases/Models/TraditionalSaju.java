/*
 * Holds six string arrays of saju reading text, one per topic, which are set together through the
 * constructor and then read or replaced one topic at a time through the getters and setters.
 * Because the class is Serializable, an instance can be written out through Java serialization
 * together with all six arrays.
 */
package com.valvoria.goodday.Fortune.Databases.Models;

import java.io.Serializable;

public class TraditionalSaju implements Serializable{
    //재물,애정,직업,성격,건강,궁합
    private String[] money;
    private String[] love;
    private String[] job;
    private String[] character;
    private String[] health;
    private String[] family;

    /**
     * Each array reference is stored exactly as given, and null is accepted. No copy is made, so
     * if a caller later edits its own array, the change shows through the matching getter, and the
     * reverse is true for arrays returned by a getter.
     */
    public TraditionalSaju(String[] money,String[] love, String[] job,String[] character, String[] health,String[] family){
        this.money=money;
        this.love=love;
        this.job=job;
        this.character=character;
        this.health=health;
        this.family=family;
    }

    public String[] getCharacter() {
        return character;
    }

    public String[] getFamily() {
        return family;
    }

    public String[] getHealth() {
        return health;
    }

    public String[] getJob() {
        return job;
    }

    public String[] getLove() {
        return love;
    }

    public String[] getMoney() {
        return money;
    }

    public void setCharacter(String[] character) {
        this.character = character;
    }

    public void setFamily(String[] family) {
        this.family = family;
    }

    public void setHealth(String[] health) {
        this.health = health;
    }

    public void setJob(String[] job) {
        this.job = job;
    }

    public void setLove(String[] love) {
        this.love = love;
    }

    public void setMoney(String[] money) {
        this.money = money;
    }
}
