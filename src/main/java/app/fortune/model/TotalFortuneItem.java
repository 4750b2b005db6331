/*
 * Holds one overall fortune: a title, a total score, two further scores and a result text, all set
 * through the constructor or the setters.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class TotalFortuneItem implements DisplayableItem {

    // 제목
    private String title;
    // 총점
    private int totalpoint;
    // 첫 번째 점수
    private int point01;
    // 두 번째 점수
    private int point02;
    // 결과
    private String result;

    /**
     * totalpoint is stored as passed and is never computed from point01 and point02, so a caller
     * who changes either point with a setter must also update totalpoint if the values are meant
     * to agree. No range is enforced, and negative values are kept.
     */
    public TotalFortuneItem(String title, int totalpoint, int point01, int point02, String result) {
        this.title = title;
        this.totalpoint = totalpoint;
        this.point01 = point01;
        this.point02 = point02;
        this.result = result;
    }

    public int getPoint01() {
        return point01;
    }

    public int getPoint02() {
        return point02;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpoint() {
        return totalpoint;
    }

    public void setPoint01(int point01) {
        this.point01 = point01;
    }

    public void setPoint02(int point02) {
        this.point02 = point02;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpoint(int totalpoint) {
        this.totalpoint = totalpoint;
    }

    @Override
    public String toString() {
        return "TotalFortune{" +
                "title='" + title + '\'' +
                ", totalpoint=" + totalpoint +
                ", point01=" + point01 +
                ", point02=" + point02 +
                ", result='" + result + '\'' +
                '}';
    }
}
