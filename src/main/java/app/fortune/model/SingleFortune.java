/*
 * Carries a title, an int progress value and a result string as one DisplayableItem. Each field
 * has its own getter and setter and can be changed on its own.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class SingleFortune implements DisplayableItem {

    private String title;
    /**
     * Progress is a plain int with no range check, so negative or large values are kept unchanged.
     */
    private int progress;
    private String result;

    public SingleFortune(String title, int progress, String result) {
        this.title = title;
        this.progress = progress;
        this.result = result;
    }

    public int getProgress() {
        return progress;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // For example, ("A", 70, "B") prints as SingleFortune{title='A', progress=70, result='B'},
        // with only the strings quoted.
        return "SingleFortune{" +
                "title='" + title + '\'' +
                ", progress=" + progress +
                ", result='" + result + '\'' +
                '}';
    }
}
