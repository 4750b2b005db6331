/*
 * Holds four string arrays, first through fourth, as one DisplayableItem. The constructor takes
 * them in that order and stores each reference directly, and the getters return those same arrays.
 * This means a caller that changes an array after passing it in also changes what this object
 * reports.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class Sinsal implements DisplayableItem {

    /**
     * The four arrays are independent: no shared length is enforced, and any of them may be null.
     */
    private String[] firstResults;
    private String[] secondResults;
    private String[] thirdResults;
    private String[] fourthResults;

    /**
     * Argument order matters, since swapping two arrays here silently swaps their meaning for
     * every later getter call.
     */
    public Sinsal(String[] firstResults, String[] secondResults, String[] thirdResults, String[] fourthResults) {
        this.firstResults = firstResults;
        this.secondResults = secondResults;
        this.thirdResults = thirdResults;
        this.fourthResults = fourthResults;
    }

    public String[] getFirstResults() {
        return firstResults;
    }

    public String[] getFourthResults() {
        return fourthResults;
    }

    public String[] getSecondResults() {
        return secondResults;
    }

    public String[] getThirdResults() {
        return thirdResults;
    }

    public void setFirstResults(String[] firstResults) {
        this.firstResults = firstResults;
    }

    public void setFourthResults(String[] fourthResults) {
        this.fourthResults = fourthResults;
    }

    public void setSecondResults(String[] secondResults) {
        this.secondResults = secondResults;
    }

    public void setThirdResults(String[] thirdResults) {
        this.thirdResults = thirdResults;
    }

    @Override
    public String toString() {
        // Output always follows first, second, third, fourth, whatever order the getters and
        // setters are declared in.
        return "Sinsal{" +
                "firstResults=" + Arrays.toString(firstResults) +
                ", secondResults=" + Arrays.toString(secondResults) +
                ", thirdResults=" + Arrays.toString(thirdResults) +
                ", fourthResults=" + Arrays.toString(fourthResults) +
                '}';
    }
}
