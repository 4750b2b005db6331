/*
 * Holds three String arrays named hanzas, ohangs and results, set through the constructor or the
 * setters. The arrays are stored and returned by reference, not copied, so any change a caller
 * makes to an array after passing it in, or after getting it back, shows through this item.
 * Nothing checks that the three lengths match.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class CheonganItem implements DisplayableItem {

    // 한자 Array
    private String[] hanzas;
    // 오행 Array
    private String[] ohangs;
    // 결과 Array
    private String[] results;

    public CheonganItem(String[] hanzas, String[] ohangs, String[] results) {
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
        return "Cheongan{" +
                "hanzas=" + Arrays.toString(hanzas) +
                ", ohangs=" + Arrays.toString(ohangs) +
                ", results=" + Arrays.toString(results) +
                '}';
    }
}
