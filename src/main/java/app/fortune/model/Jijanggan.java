/*
 * Holds three string arrays, named top, middle and bottom, as one DisplayableItem. The constructor
 * and setters store the caller's array references rather than copies. The getters return those
 * same arrays, so a change made through any reference shows up everywhere.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class Jijanggan implements DisplayableItem {

    /**
     * No length is enforced across the three arrays, and any of them may be null or empty.
     */
    private String[] topResults;
    private String[] middleResults;
    private String[] bottomResults;

    public Jijanggan(String[] topResults, String[] middleResults, String[] bottomResults) {
        this.topResults = topResults;
        this.middleResults = middleResults;
        this.bottomResults = bottomResults;
    }

    public String[] getBottomResults() {
        return bottomResults;
    }

    public String[] getMiddleResults() {
        return middleResults;
    }

    public String[] getTopResults() {
        return topResults;
    }

    public void setBottomResults(String[] bottomResults) {
        this.bottomResults = bottomResults;
    }

    public void setMiddleResults(String[] middleResults) {
        this.middleResults = middleResults;
    }

    public void setTopResults(String[] topResults) {
        this.topResults = topResults;
    }

    @Override
    public String toString() {
        // Arrays.toString lists each element and prints "null" for a null array, so this never
        // throws on missing data.
        return "Jijanggan{" +
                "topResults=" + Arrays.toString(topResults) +
                ", middleResults=" + Arrays.toString(middleResults) +
                ", bottomResults=" + Arrays.toString(bottomResults) +
                '}';
    }
}
