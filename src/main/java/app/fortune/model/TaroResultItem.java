/*
 * Holds one tarot result: a title, an int card image resource id and a result text, each
 * replaceable by a setter. No field is validated, so a null title or result is stored and prints
 * as null in toString.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class TaroResultItem implements DisplayableItem {

    // 제목
    private String title;
    // 카드 이미지
    private int cardResourceId;
    // 결과
    private String result;

    /**
     * The parameters run title, card id, result; the int in the middle keeps the two Strings from
     * being confused with the id, but not with each other.
     */
    public TaroResultItem(String title, int cardResourceId, String result) {
        this.title = title;
        this.cardResourceId = cardResourceId;
        this.result = result;
    }

    public int getCardResourceId() {
        return cardResourceId;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setCardResourceId(int cardResourceId) {
        this.cardResourceId = cardResourceId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TaroResult{" +
                "title='" + title + '\'' +
                ", cardResourceId=" + cardResourceId +
                ", result='" + result + '\'' +
                '}';
    }
}
