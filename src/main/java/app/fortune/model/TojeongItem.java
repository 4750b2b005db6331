/*
 * Holds a title and a String array of results. The array is stored by reference, so later changes
 * to it by the caller are visible through getResults. toString lists the elements under the prefix
 * TojeongOriginal.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class TojeongItem implements DisplayableItem {

    // 제목
    private String title;
    // 결과
    private String[] results;

    public TojeongItem(String title, String[] results) {
        this.title = title;
        this.results = results;
    }

    public String[] getResults() {
        return results;
    }

    public String getTitle() {
        return title;
    }

    public void setResults(String[] results) {
        this.results = results;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TojeongOriginal{" +
                "title='" + title + '\'' +
                ", results=" + Arrays.toString(results) +
                '}';
    }
}
