/*
 * Holds an int array of ages and two String arrays of top and bottom results. All three arrays are
 * kept by reference, so edits made through a returned array change this item too. Nothing checks
 * that the arrays have equal lengths or that the ages are in order, so code that reads them by a
 * shared index must make sure of both.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class DaeunItem implements DisplayableItem {

    // 나이
    private int[] ages;
    // 상단 결과
    private String[] topResults;
    // 하단 결과
    private String[] bottomResults;

    public DaeunItem(int[] ages, String[] topResults, String[] bottomResults) {
        this.ages = ages;
        this.topResults = topResults;
        this.bottomResults = bottomResults;
    }

    public int[] getAges() {
        return ages;
    }

    public String[] getBottomResults() {
        return bottomResults;
    }

    public String[] getTopResults() {
        return topResults;
    }

    public void setAges(int[] ages) {
        this.ages = ages;
    }

    public void setBottomResults(String[] bottomResults) {
        this.bottomResults = bottomResults;
    }

    public void setTopResults(String[] topResults) {
        this.topResults = topResults;
    }

    @Override
    public String toString() {
        return "Daeun{" +
                "ages=" + Arrays.toString(ages) +
                ", topResults=" + Arrays.toString(topResults) +
                ", bottomResults=" + Arrays.toString(bottomResults) +
                '}';
    }
}
