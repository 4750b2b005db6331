/*
 * Groups three string arrays, hanzas, ohangs and results, into one DisplayableItem. The arrays are
 * stored and returned by reference through plain getters and setters.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class Jiji implements DisplayableItem {

    /**
     * Nothing here ties the three arrays to one length, so code that indexes them together must
     * check each size itself.
     */
    private String[] hanzas;
    private String[] ohangs;
    private String[] results;

    public Jiji(String[] hanzas, String[] ohangs, String[] results) {
        this.hanzas = hanzas;
        this.ohangs = ohangs;
        this.results = results;
    }

    public String[] getHanzas() {
        return hanzas;
    }

    public String[] getOhangs() {
        return ohangs;
    }

    public String[] getResults() {
        return results;
    }

    public void setHanzas(String[] hanzas) {
        this.hanzas = hanzas;
    }

    public void setOhangs(String[] ohangs) {
        this.ohangs = ohangs;
    }

    public void setResults(String[] results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // A null array prints as "null" here instead of throwing.
        return "Jiji{" +
                "hanzas=" + Arrays.toString(hanzas) +
                ", ohangs=" + Arrays.toString(ohangs) +
                ", results=" + Arrays.toString(results) +
                '}';
    }
}
