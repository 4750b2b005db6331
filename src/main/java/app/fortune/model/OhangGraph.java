/*
 * Wraps one int array of points as a DisplayableItem. The array is shared by reference with
 * whoever passed it in or reads it back.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class OhangGraph implements DisplayableItem {

    private int[] points;

    public OhangGraph(int[] points) {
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
        // A null array prints as points=null.
        return "OhangGraph{" +
                "points=" + Arrays.toString(points) +
                '}';
    }
}
