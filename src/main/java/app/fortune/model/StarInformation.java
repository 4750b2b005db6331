/*
 * Holds a single title string as a DisplayableItem, with a getter and a setter that replaces it.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class StarInformation implements DisplayableItem {

    private String title;

    public StarInformation(String title) {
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
        // A null title prints as 'null' rather than throwing.
        return "StarInformation{" +
                "title='" + title + '\'' +
                '}';
    }
}
