/*
 * Bundles a float score and a message string as one DisplayableItem, with a plain getter and
 * setter for each.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class SajuAnalysis implements DisplayableItem {

    /**
     * The float keeps fractional scores, and toString prints it in Java's float form, so 85 shows
     * as 85.0.
     */
    private float totalPoints;
    private String message;

    public SajuAnalysis(float totalPoints, String message) {
        this.totalPoints = totalPoints;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public float getTotalPoints() {
        return totalPoints;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalPoints(float totalPoints) {
        this.totalPoints = totalPoints;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes, and a null message prints as 'null'.
        return "SajuAnalysis{" +
                "totalPoints=" + totalPoints +
                ", message='" + message + '\'' +
                '}';
    }
}
