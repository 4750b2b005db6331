/*
 * Holds a title plus a pair of blood type strings, one male and one female. Only the title is set
 * at construction, and toString prints only the title.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class BloodTypeSelectItem implements DisplayableItem {

    private String title;

    private String maleBloodType;

    private String femaleBloodType;

    /**
     * Both blood types stay null until setBloodTypes is called.
     */
    public BloodTypeSelectItem(String title) {
        this.title = title;
    }

    public String getFemaleBloodType() {
        return femaleBloodType;
    }

    public String getMaleBloodType() {
        return maleBloodType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both values are set in one call, so the pair is replaced as a unit; pass null to clear one
     * side.
     */
    public void setBloodTypes(String maleBloodType, String femaleBloodType) {
        this.maleBloodType = maleBloodType;
        this.femaleBloodType = femaleBloodType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "BloodSelect{" +
                "title='" + title + '\'' +
                '}';
    }
}
