/*
 * Pairs a title with a result string as one DisplayableItem. Its fields match those of Section,
 * but it is a separate type, so instanceof checks tell the two apart.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class StorageSection implements DisplayableItem {

    private String title;
    private String result;

    /**
     * Both strings are stored as given, with no null or empty check.
     */
    public StorageSection(String title, String result) {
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
        // Both values are quoted, for example StorageSection{title='x', result='y'}.
        return "StorageSection{" +
                "title='" + title + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
