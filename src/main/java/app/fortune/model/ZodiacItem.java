/*
 * Holds one zodiac result: a title, an int image resource id, a result text and a name, each with
 * a getter and a setter.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class ZodiacItem implements DisplayableItem {

    // 제목
    private String title;
    // 이미지 리소스
    private int resourceId;
    // 결과
    private String result;
    // 이름
    private String name;

    /**
     * The three String parameters are title, result and name, in that order around the int;
     * swapping two Strings still compiles and misplaces them.
     */
    public ZodiacItem(String title, int resourceId, String result, String name) {
        this.title = title;
        this.resourceId = resourceId;
        this.result = result;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The text covers title, resourceId and result only; name does not appear, so log output
        // cannot tell two items apart by name.
        return "Zodiac{" +
                "title='" + title + '\'' +
                ", resourceId=" + resourceId +
                ", result='" + result + '\'' +
                '}';
    }
}
