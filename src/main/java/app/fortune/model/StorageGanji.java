/*
 * Holds a single title string as a DisplayableItem, read and replaced through its getter and
 * setter.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class StorageGanji implements DisplayableItem {

    private String title;

    public StorageGanji(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The title is quoted in the output, and null prints as 'null'.
        return "StorageGanji{" +
                "title='" + title + '\'' +
                '}';
    }
}
