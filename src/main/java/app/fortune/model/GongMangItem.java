/*
 * Wraps one String array of results, stored and returned by reference without copying. toString
 * uses Arrays.toString, which lists the elements, or prints null when the array is null.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class GongMangItem implements DisplayableItem {

    // 공망 결과
    private String[] results;

    public GongMangItem(String[] results) {
        this.results = results;
    }

    public String[] getResults() {
        return results;
    }

    public void setResults(String[] results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "GongMang{" +
                "results=" + Arrays.toString(results) +
                '}';
    }
}
