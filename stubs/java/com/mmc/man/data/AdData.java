// Stand-in for the "메조" ad SDK's request settings (com.mmc.man.data.AdData): a plain holder of what
// the app sets (major, age level, permission, popup, in-layout) and the SDK's defaults for the rest
// (real request mode over https, no forced close button, MRAID extras off, video plays muted).
package com.mmc.man.data;

public class AdData {
    private String id = "";
    private String apiMode = "";
    private int publisherId;
    private int mediaId;
    private int sectionId;
    private String storeUrl = "";
    private String appId = "";
    private String appName = "";
    private int adAreaWidth;
    private int adAreaHeight;
    private int userAgeLevel;
    private String permission = "0";
    private String popup = "0";
    private String isInLayout = "1";
    private int durationForScript;
    private String isSkipForScript = "0";

    public void major(String id, String apiMode, int publisherId, int mediaId, int sectionId, String storeUrl,
                      String appId, String appName, int width, int height) {
        this.id = id;
        this.apiMode = apiMode;
        this.publisherId = publisherId;
        this.mediaId = mediaId;
        this.sectionId = sectionId;
        this.storeUrl = storeUrl;
        this.appId = appId;
        this.appName = appName;
        this.adAreaWidth = width;
        this.adAreaHeight = height;
    }

    /** The ids and the app must be set for a request to be sent. */
    public boolean passCheck() {
        return publisherId > 0 && mediaId > 0 && sectionId > 0 && appId != null && !appId.isEmpty();
    }

    public int getPublisherId() {
        return publisherId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public int getUserAgeLevel() {
        return userAgeLevel;
    }

    public void setUserAgeLevel(int level) {
        this.userAgeLevel = level;
    }

    public void isPermission(String permission) {
        this.permission = permission;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String isPopup() {
        return popup;
    }

    public void setIsInLayout(String isInLayout) {
        this.isInLayout = isInLayout;
    }

    public String getIsInLayout() {
        return isInLayout;
    }

    public String getId() {
        return id;
    }

    public String getApiMode() {
        return apiMode;
    }

    public String getApiModule() {
        return "0";
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getAdAreaWidth() {
        return adAreaWidth;
    }

    public void setAdAreaWidth(int width) {
        this.adAreaWidth = width;
    }

    public int getAdAreaHeight() {
        return adAreaHeight;
    }

    public void setAdAreaHeight(int height) {
        this.adAreaHeight = height;
    }

    public String getSdkType() {
        return "0";
    }

    public String getRequestmode() {
        return "real";
    }

    public String getServerType() {
        return "base";
    }

    public String getIsCloseShow() {
        return "-1";
    }

    public String getSms() {
        return "0";
    }

    public String getTel() {
        return "0";
    }

    public String getCalendar() {
        return "0";
    }

    public String getStorePicture() {
        return "0";
    }

    public String getInlineVideo() {
        return "0";
    }

    public String getAutoPlay() {
        return "1";
    }

    public String getAutoReplay() {
        return "0";
    }

    public String getClickFullArea() {
        return "0";
    }

    public String getMuted() {
        return "1";
    }

    public String getSoundBtnShow() {
        return "1";
    }

    public String getClickBtnShow() {
        return "1";
    }

    public String getSkipBtnShow() {
        return "1";
    }

    public String getElementMode() {
        return "0";
    }

    public String getIsFloatingBanner() {
        return "0";
    }

    public int getDurationForScript() {
        return durationForScript;
    }

    public void setDurationForScript(int duration) {
        this.durationForScript = duration;
    }

    public String getIsSkipForScript() {
        return isSkipForScript;
    }

    public void setIsSkipForScript(String isSkip) {
        this.isSkipForScript = isSkip;
    }

    public void setSkipOffsetForScript(int offset) {
    }

    @Override
    public String toString() {
        return "AdData{id=" + id + ", apiMode=" + apiMode + ", publisher=" + publisherId + ", media=" + mediaId
                + ", section=" + sectionId + ", app=" + appId + ", area=" + adAreaWidth + "x" + adAreaHeight
                + ", popup=" + popup + ", inLayout=" + isInLayout + ", ageLevel=" + userAgeLevel
                + ", permission=" + permission + "}";
    }
}
