/*
 * Holds thirteen String fields describing one advice entry and lets it move between Android
 * components in two ways: plain Java serialization through Serializable, or a Parcel through
 * Parcelable. The public constructor and the setters fill the fields, the getters read them, and
 * toString prints them all. On the Parcel path, writeToParcel writes the fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must stay aligned.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Every field is a String, which both serialization paths handle directly, null values included.
 */
public class AdviceModel implements Serializable, Parcelable {
    private String calldirectno;
    private String advicecategory;
    private String name;
    private String callno;
    private String categort01;
    private String categort02;
    private String categort03;
    private String categort04;
    private String categort05;

    private String mainword;
    private String word;
    private String career;
    private String adviceimg;

    /**
     * All thirteen parameters are Strings taken by position, so a swapped argument still compiles;
     * the parameter order is the field declaration order.
     */
    public AdviceModel(String calldirectno, String advicecategory, String name, String callno, String categort01, String categort02, String categort03, String categort04, String categort05, String mainword, String word, String career, String adviceimg) {
        this.calldirectno = calldirectno;
        this.advicecategory = advicecategory;
        this.name = name;
        this.callno = callno;
        this.categort01 = categort01;
        this.categort02 = categort02;
        this.categort03 = categort03;
        this.categort04 = categort04;
        this.categort05 = categort05;
        this.mainword = mainword;
        this.word = word;
        this.career = career;
        this.adviceimg = adviceimg;
    }

    public String getCalldirectno() {
        return calldirectno;
    }

    public void setCalldirectno(String calldirectno) {
        this.calldirectno = calldirectno;
    }

    public String getAdvicecategory() {
        return advicecategory;
    }

    public void setAdvicecategory(String advicecategory) {
        this.advicecategory = advicecategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallno() {
        return callno;
    }

    public void setCallno(String callno) {
        this.callno = callno;
    }

    public String getCategort01() {
        return categort01;
    }

    public void setCategort01(String categort01) {
        this.categort01 = categort01;
    }

    public String getCategort02() {
        return categort02;
    }

    public void setCategort02(String categort02) {
        this.categort02 = categort02;
    }

    public String getCategort03() {
        return categort03;
    }

    public void setCategort03(String categort03) {
        this.categort03 = categort03;
    }

    public String getCategort04() {
        return categort04;
    }

    public void setCategort04(String categort04) {
        this.categort04 = categort04;
    }

    public String getCategort05() {
        return categort05;
    }

    public void setCategort05(String categort05) {
        this.categort05 = categort05;
    }

    public String getMainword() {
        return mainword;
    }

    public void setMainword(String mainword) {
        this.mainword = mainword;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getAdviceimg() {
        return adviceimg;
    }

    public void setAdviceimg(String adviceimg) {
        this.adviceimg = adviceimg;
    }

    @Override
    public String toString() {
        // Each field is shown in single quotes in declaration order, and a null field prints as
        // 'null'.
        return "AdviceModel{" +
                "calldirectno='" + calldirectno + '\'' +
                ", advicecategory='" + advicecategory + '\'' +
                ", name='" + name + '\'' +
                ", callno='" + callno + '\'' +
                ", categort01='" + categort01 + '\'' +
                ", categort02='" + categort02 + '\'' +
                ", categort03='" + categort03 + '\'' +
                ", categort04='" + categort04 + '\'' +
                ", categort05='" + categort05 + '\'' +
                ", mainword='" + mainword + '\'' +
                ", word='" + word + '\'' +
                ", career='" + career + '\'' +
                ", adviceimg='" + adviceimg + '\'' +
                '}';
    }

    /**
     * Reads back in exactly the order writeToParcel writes. Inserting a field in only one of the
     * two methods shifts every later value into the wrong field.
     */
    protected AdviceModel(Parcel in) {
        calldirectno = in.readString();
        advicecategory = in.readString();
        name = in.readString();
        callno = in.readString();
        categort01 = in.readString();
        categort02 = in.readString();
        categort03 = in.readString();
        categort04 = in.readString();
        categort05 = in.readString();
        mainword = in.readString();
        word = in.readString();
        career = in.readString();
        adviceimg = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances from a
     * Parcel, for example when one is read back from Intent extras.
     */
    public static final Creator<AdviceModel> CREATOR = new Creator<AdviceModel>() {
        @Override
        public AdviceModel createFromParcel(Parcel in) {
            return new AdviceModel(in);
        }

        @Override
        public AdviceModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the platform
            // expects.
            return new AdviceModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence must match the reads in the Parcel constructor field for field; a null
        // written here is restored as null by readString.
        parcel.writeString(calldirectno);
        parcel.writeString(advicecategory);
        parcel.writeString(name);
        parcel.writeString(callno);
        parcel.writeString(categort01);
        parcel.writeString(categort02);
        parcel.writeString(categort03);
        parcel.writeString(categort04);
        parcel.writeString(categort05);
        parcel.writeString(mainword);
        parcel.writeString(word);
        parcel.writeString(career);
        parcel.writeString(adviceimg);
    }
}
