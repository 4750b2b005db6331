/*
 * Pairs a name with an int image resource id. Both can be replaced through setters, and toString
 * shows the id as a bare number.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class ChineseZodiacItem implements DisplayableItem {

    // 띠 명
    private String name;
    // 띠 그림
    private int imageResourceId;

    /**
     * Nothing ties the id to the name, so a mismatched id is stored as given.
     */
    public ChineseZodiacItem(String name, int imageResourceId) {
        this.name = name;
        this.imageResourceId = imageResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getName() {
        return name;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ChineseZodiac{" +
                "name='" + name + '\'' +
                ", imageResourceId=" + imageResourceId +
                '}';
    }
}
