/*
 * Holds the data for one expert entry: an int image id, a name, a call number, a message, two
 * button label strings and five category strings. Values come in through the constructor or the
 * setters and are read back by the getters. No field is checked or derived from another, so nulls
 * and empty strings are kept exactly as given. toString prints every field, with the text fields
 * in single quotes, under the prefix AdviceFooter rather than the class name.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

/**
 * Every item class in this package implements DisplayableItem, so instances of all of them can be
 * held in one collection typed by that interface.
 */
public class AdviceFooterItem implements DisplayableItem {

    //전문가 이미지
    private int item_teacher_img;
    //전문가 이름
    private String item_teacher_name;
    //전문가 전화번호
    private String item_teacher_call_no;

    //전문가 멘트
    private String item_teacher_word;
    //보기 버튼
    private String item_teacher_btn_view;
    //전화 버튼
    private String item_teacher_btn_call;

    /**
     * The five category strings are independent fields with matching getters and setters; none is
     * required, and a null one prints as null in toString.
     */
    private String item_categort01;
    private String item_categort02;
    private String item_categort03;
    private String item_categort04;
    private String item_categort05;
    /**
     * All but the first parameter are Strings, so swapping two of them, such as the name and the
     * call number, still compiles and silently mislabels the entry.
     */
    public AdviceFooterItem(int item_teacher_img, String item_teacher_name, String item_teacher_call_no,
                            String item_teacher_word, String item_teacher_btn_view, String item_teacher_btn_call,
                            String item_categort01, String item_categort02, String item_categort03, String item_categort04,
                            String item_categort05) {
        this.item_teacher_img = item_teacher_img;
        this.item_teacher_name = item_teacher_name;
        this.item_teacher_call_no = item_teacher_call_no;
        this.item_teacher_word = item_teacher_word;
        this.item_teacher_btn_view = item_teacher_btn_view;
        this.item_teacher_btn_call = item_teacher_btn_call;
        this.item_categort01 = item_categort01;
        this.item_categort02 = item_categort02;
        this.item_categort03 = item_categort03;
        this.item_categort04 = item_categort04;
        this.item_categort05 = item_categort05;
    }

    public String getItem_categort01() {
        return item_categort01;
    }

    public String getItem_categort02() {
        return item_categort02;
    }

    public String getItem_categort03() {
        return item_categort03;
    }

    public String getItem_categort04() {
        return item_categort04;
    }

    public String getItem_categort05() {
        return item_categort05;
    }

    public String getItem_teacher_btn_call() {
        return item_teacher_btn_call;
    }

    public String getItem_teacher_btn_view() {
        return item_teacher_btn_view;
    }

    public String getItem_teacher_call_no() {
        return item_teacher_call_no;
    }

    public int getItem_teacher_img() {
        return item_teacher_img;
    }

    public String getItem_teacher_name() {
        return item_teacher_name;
    }

    public String getItem_teacher_word() {
        return item_teacher_word;
    }

    /**
     * Each setter replaces one field only and recomputes nothing, so a caller that changes several
     * values must call each setter.
     */
    public void setItem_categort01(String item_categort01) {
        this.item_categort01 = item_categort01;
    }

    public void setItem_categort02(String item_categort02) {
        this.item_categort02 = item_categort02;
    }

    public void setItem_categort03(String item_categort03) {
        this.item_categort03 = item_categort03;
    }

    public void setItem_categort04(String item_categort04) {
        this.item_categort04 = item_categort04;
    }

    public void setItem_categort05(String item_categort05) {
        this.item_categort05 = item_categort05;
    }

    public void setItem_teacher_btn_call(String item_teacher_btn_call) {
        this.item_teacher_btn_call = item_teacher_btn_call;
    }

    public void setItem_teacher_btn_view(String item_teacher_btn_view) {
        this.item_teacher_btn_view = item_teacher_btn_view;
    }

    public void setItem_teacher_call_no(String item_teacher_call_no) {
        this.item_teacher_call_no = item_teacher_call_no;
    }

    public void setItem_teacher_img(int item_teacher_img) {
        this.item_teacher_img = item_teacher_img;
    }

    public void setItem_teacher_name(String item_teacher_name) {
        this.item_teacher_name = item_teacher_name;
    }

    public void setItem_teacher_word(String item_teacher_word) {
        this.item_teacher_word = item_teacher_word;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so this never throws on missing
        // values; the int image id is printed without quotes.
        return "AdviceFooter{" +
                "item_teacher_img=" + item_teacher_img +
                ", item_teacher_name='" + item_teacher_name + '\'' +
                ", item_teacher_call_no='" + item_teacher_call_no + '\'' +
                ", item_teacher_word='" + item_teacher_word + '\'' +
                ", item_teacher_btn_view='" + item_teacher_btn_view + '\'' +
                ", item_teacher_btn_call='" + item_teacher_btn_call + '\'' +
                ", item_categort01='" + item_categort01 + '\'' +
                ", item_categort02='" + item_categort02 + '\'' +
                ", item_categort03='" + item_categort03 + '\'' +
                ", item_categort04='" + item_categort04 + '\'' +
                ", item_categort05='" + item_categort05 + '\'' +
                '}';
    }
}
