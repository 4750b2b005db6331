/*
 * Wraps one String array of results, kept by reference so edits made through getResults alter this
 * item. toString prints the elements under the prefix Unsung.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class UnsungItem implements DisplayableItem {

    // 운성
    private String[] results;

    public UnsungItem(String[] results) {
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
        return "Unsung{" +
                "results=" + Arrays.toString(results) +
                '}';
    }
}
