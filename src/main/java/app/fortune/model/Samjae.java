/*
 * Holds three strings, firstSamjae, remainSamjae and endSamjae, as one DisplayableItem. Each has
 * its own getter and setter, and the fields are independent, so setting one leaves the others
 * unchanged.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class Samjae implements DisplayableItem {

    /**
     * No value is validated, so any of the three may be null or empty and is shown as is.
     */
    private String firstSamjae;
    private String remainSamjae;
    private String endSamjae;

    public Samjae(String firstSamjae, String remainSamjae, String endSamjae) {
        this.firstSamjae = firstSamjae;
        this.remainSamjae = remainSamjae;
        this.endSamjae = endSamjae;
    }

    public String getEndSamjae() {
        return endSamjae;
    }

    public String getFirstSamjae() {
        return firstSamjae;
    }

    public String getRemainSamjae() {
        return remainSamjae;
    }

    public void setEndSamjae(String endSamjae) {
        this.endSamjae = endSamjae;
    }

    public void setFirstSamjae(String firstSamjae) {
        this.firstSamjae = firstSamjae;
    }

    public void setRemainSamjae(String remainSamjae) {
        this.remainSamjae = remainSamjae;
    }

    @Override
    public String toString() {
        // Fields print in the order first, remain, end, each quoted. For example, ("a", "b", "c")
        // gives Samjae{firstSamjae='a', remainSamjae='b', endSamjae='c'}.
        return "Samjae{" +
                "firstSamjae='" + firstSamjae + '\'' +
                ", remainSamjae='" + remainSamjae + '\'' +
                ", endSamjae='" + endSamjae + '\'' +
                '}';
    }
}
