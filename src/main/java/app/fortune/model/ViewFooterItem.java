/*
 * Holds three button strings, mKaKaoLinkBtn, mKakaoStoryBtn and mLineBtn, passed to the
 * constructor and changeable through setters whose names keep the m prefix, such as setmLineBtn.
 * None is checked, so a null is stored and prints as null.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class ViewFooterItem implements DisplayableItem {

    //카카오 링크
    private String mKaKaoLinkBtn;
    //카카오 스토리
    private String mKakaoStoryBtn;
    //라인 버튼
    private String mLineBtn;

    /**
     * The parameters differ from the fields only by the missing m prefix, which is why no this
     * qualifier is needed; keep the names distinct if either side is renamed.
     */
    public ViewFooterItem(String KaKaoLinkBtn, String KakaoStoryBtn, String LineBtn) {
        mKaKaoLinkBtn = KaKaoLinkBtn;
        mKakaoStoryBtn = KakaoStoryBtn;
        mLineBtn = LineBtn;
    }

    public String getmKaKaoLinkBtn() {
        return mKaKaoLinkBtn;
    }

    public String getmKakaoStoryBtn() {
        return mKakaoStoryBtn;
    }

    public String getmLineBtn() {
        return mLineBtn;
    }

    public void setmKaKaoLinkBtn(String mKaKaoLinkBtn) {
        this.mKaKaoLinkBtn = mKaKaoLinkBtn;
    }

    public void setmKakaoStoryBtn(String mKakaoStoryBtn) {
        this.mKakaoStoryBtn = mKakaoStoryBtn;
    }

    public void setmLineBtn(String mLineBtn) {
        this.mLineBtn = mLineBtn;
    }

    @Override
    public String toString() {
        return "ViewFooter{" +
                "mKaKaoLinkBtn='" + mKaKaoLinkBtn + '\'' +
                ", mKakaoStoryBtn='" + mKakaoStoryBtn + '\'' +
                ", mLineBtn='" + mLineBtn + '\'' +
                '}';
    }
}
