/*
 * Pairs a title string with a result string as one DisplayableItem, with a plain getter and setter
 * for each.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class Section implements DisplayableItem {

    private String title;
    private String result;

    /**
     * Neither argument is checked, so null or empty strings are stored as given.
     */
    public Section(String title, String result) {
        this.title = title;
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Both values are quoted in the output, and a null prints as 'null'.
        return "Section{" +
                "title='" + title + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
