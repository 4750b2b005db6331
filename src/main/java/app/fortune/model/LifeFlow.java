/*
 * Wraps one int array of points as a DisplayableItem. The array is kept and returned by reference,
 * so callers share it and can change it in place.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class LifeFlow implements DisplayableItem {

    private int[] points;

    public LifeFlow(int[] points) {
        this.points = points;
    }

    public int[] getPoints() {
        return points;
    }

    public void setPoints(int[] points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // For example, points {3, 7} prints as LifeFlow{points=[3, 7]}.
        return "LifeFlow{" +
                "points=" + Arrays.toString(points) +
                '}';
    }
}
