/*
 * Holds one biorhythm reading: a title, three float scores for physical, emotion and intelligence,
 * and a result text. They are set through the constructor or the setters and read by the getters.
 * No range is enforced, so negative or very large scores pass through unchanged, and toString
 * prints all five fields under the prefix Biorhythms.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class BiorhythmItem implements DisplayableItem {

    // 제목
    private String title;
    // 신체
    private float physical;
    // 감성
    private float emotion;
    // 지성
    private float intelligence;
    // 결과
    private String result;

    /**
     * The three floats follow the title in the order physical, emotion, intelligence; swapping
     * them still compiles and mixes up the scores.
     */
    public BiorhythmItem(String title, float physical, float emotion, float intelligence, String result) {
        this.title = title;
        this.physical = physical;
        this.emotion = emotion;
        this.intelligence = intelligence;
        this.result = result;
    }

    public float getEmotion() {
        return emotion;
    }

    public float getIntelligence() {
        return intelligence;
    }

    public float getPhysical() {
        return physical;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setEmotion(float emotion) {
        this.emotion = emotion;
    }

    public void setIntelligence(float intelligence) {
        this.intelligence = intelligence;
    }

    public void setPhysical(float physical) {
        this.physical = physical;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Biorhythms{" +
                "title='" + title + '\'' +
                ", physical=" + physical +
                ", emotion=" + emotion +
                ", intelligence=" + intelligence +
                ", result='" + result + '\'' +
                '}';
    }
}
