/*
 * Collects the settings for one ad request through the nested Builder, and build() passes them to
 * an AdInfo whose getters only read them back. Per-adapter settings live in a map from adapter
 * name to a JSONObject. Each adapter setter gets or creates that adapter's object and adds one
 * key, so repeated calls for the same adapter merge into one object, and a later call with the
 * same key overwrites the earlier value. The built AdInfo holds the same map and custom-params
 * references as its Builder, so Builder calls made after build() still show up in that AdInfo.
 */
package com.mitetix.admixerssp.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo {
  private final String adUnitId;
  private final int maxRetryCountInSlot;
  private final boolean isRetry;
  private final int interstitialTimeout;
  private final InterstitialAdType interstitialAdType;
  private final PopupInterstitialAdOption popupAdOption;
  private final boolean isUseBackgroundAlpha;
  private final Map<String, String> customParams;
  private final boolean mute;
  private boolean isUseMediation = false;
  /**
   * This initial map is replaced in the constructor by the Builder's map, so getAdapterAdInfo
   * reads whatever the Builder filled.
   */
  private HashMap<String, JSONObject> adapterAdInfo = new HashMap<>();

  /**
   * Not set by the Builder; it stays 0 until assigned directly on the instance.
   */
  public int adSerial;

  /**
   * Assigns references rather than copying, so adapterAdInfo and customParams are the very objects
   * the Builder holds.
   */
  private AdInfo(@NonNull Builder builder) {
    this.adUnitId = builder.adUnitId;
    this.maxRetryCountInSlot = builder.maxRetryCountInSlot;
    this.isRetry = builder.isRetry;
    this.interstitialTimeout = builder.interstitialTimeout;
    this.interstitialAdType = builder.interstitialAdType;
    this.popupAdOption = builder.popupAdOption;
    this.isUseBackgroundAlpha = builder.isUseBackgroundAlpha;
    this.customParams = builder.custom;
    this.mute = builder.mute;
    this.isUseMediation = builder.isUseMediation;
    this.adapterAdInfo = builder.adapterAdInfo;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /**
   * Returns the adapter's shared JSONObject, or null when no setter was ever called with that
   * adapter name.
   */
  public JSONObject getAdapterAdInfo(String adapterName){
    if(adapterAdInfo.containsKey(adapterName)){
      return adapterAdInfo.get(adapterName);
    }
    return null;
  }

  public Map<String, String> getCustomParams() {
    return customParams;
  }

  public InterstitialAdType getInterstitialAdType() {
    return interstitialAdType;
  }

  public int getInterstitialTimeout() {
    return interstitialTimeout;
  }

  public boolean getIsUseMediation(){
    return isUseMediation;
  }

  public int getMaxRetryCountInSlot() {
    return maxRetryCountInSlot;
  }

  public boolean getMuteState() {
    return mute;
  }

  public PopupInterstitialAdOption getPopupAdOption() {
    return popupAdOption;
  }

  public boolean isRetry() {
    return isRetry;
  }

  public boolean isUseBackgroundAlpha() {
    return isUseBackgroundAlpha;
  }

  public enum InterstitialAdType {
    Basic,
    Popup
  }

  public static class Builder {
    private final String adUnitId;
    /**
     * Stays -1 unless maxRetryCountInSlot is called.
     */
    private int maxRetryCountInSlot = -1;
    private boolean isRetry = false;
    /**
     * Holds milliseconds once interstitialTimeout is called; stays 0 otherwise.
     */
    private int interstitialTimeout = 0;
    private InterstitialAdType interstitialAdType = InterstitialAdType.Basic;
    private PopupInterstitialAdOption popupAdOption;
    private boolean isUseBackgroundAlpha = true;
    /**
     * Null unless setCustomParams is called, and AdInfo then passes that null through
     * getCustomParams.
     */
    public Map<String, String> custom;
    private boolean mute = false;
    private boolean isUseMediation = false;
    /**
     * Raw map whose values are always JSONObject instances created in the setters below, which is
     * why each setter casts on get.
     */
    private HashMap adapterAdInfo = new HashMap<String, JSONObject>();

    public Builder(String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public AdInfo build() {
      return new AdInfo(this);
    }

    public Builder interstitialAdType(InterstitialAdType adType) {
      this.interstitialAdType = adType;
      return this;
    }

    /**
     * Converts seconds to milliseconds, e.g. 30 becomes 30000; inputs above 2147483 seconds
     * overflow int and wrap to a wrong value.
     */
    public Builder interstitialTimeout(int timeout /* seconds */) {
      this.interstitialTimeout = timeout * 1000;
      return this;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing into the
     * primitive field.
     */
    public Builder isRetry(Boolean isRetry) {
      this.isRetry = isRetry;
      return this;
    }

    /**
     * Takes a boxed Boolean like isRetry, so null here also throws NullPointerException; the field
     * defaults to true when never called.
     */
    public Builder isUseBackgroundAlpha(Boolean isUseBackgroundAlpha) {
      this.isUseBackgroundAlpha = isUseBackgroundAlpha;
      return this;
    }

    public Builder maxRetryCountInSlot(int maxRetryCountInSlot) {
      this.maxRetryCountInSlot = maxRetryCountInSlot;
      return this;
    }

    public Builder popupAdOption(PopupInterstitialAdOption option) {
      this.popupAdOption = option;
      return this;
    }

    /**
     * Stores one string pair for the adapter, with the key and value names chosen by the caller.
     */
    public Builder setAdapterAdInfo(String adapterName, String KEY_AD_SIZE, String VALUE_AD_SIZE){
      JSONObject adapterAdInfo;
      // The new object is put into the map before it is filled, so the put below lands in the map
      // entry either way.
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      // TextUtils.isEmpty treats null and "" alike, so setAdapterAdInfo("a", null, "") stores
      // adSize=BANNER for adapter "a".
      if(TextUtils.isEmpty(KEY_AD_SIZE)) KEY_AD_SIZE = "adSize";
      if(TextUtils.isEmpty(VALUE_AD_SIZE)) VALUE_AD_SIZE = "BANNER";

      try {
        adapterAdInfo.put(KEY_AD_SIZE, VALUE_AD_SIZE);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    public Builder setAdvertiserId(String adapterName, int advertiserId) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        // The key is the literal string "setAdvertiserId", and that string is the name this value
        // is stored under for the adapter.
        adapterAdInfo.put("setAdvertiserId", advertiserId);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    public Builder setCtaId(String adapterName, int ctaId) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        adapterAdInfo.put("btn_cta", ctaId);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    public Builder setCustomParams(Map<String, String> customParams) {
      // Both branches of the conditional yield customParams, so the caller's map, or null, is
      // stored as given.
      this.custom = customParams == null ? null : customParams;
      return this;
    }

    public Builder setDescriptionId(String adapterName, int descriptionId) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        adapterAdInfo.put("tv_desc", descriptionId);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    public Builder setIconImageId(String adapterName, int iconImageId) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        adapterAdInfo.put("iv_icon", iconImageId);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    /**
     * Only this setter changes the mediation flag; it defaults to false.
     */
    public Builder setIsUseMediation(boolean val){
      this.isUseMediation = val;
      return this;
    }

    public Builder setMainViewId(String adapterName, int mainViewId) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        adapterAdInfo.put("iv_main", mainViewId);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    public Builder setMute(boolean mute) {
      this.mute = mute;
      return this;
    }

    /**
     * Writes the given int under "nativeLayout", replacing any earlier layout set for this
     * adapter.
     */
    public Builder setNativeLayoutAdInfo(String adapterName, int nativeLayout) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        adapterAdInfo.put("nativeLayout", nativeLayout);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    public Builder setTitleId(String adapterName, int titleId) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      try {
        adapterAdInfo.put("tv_title", titleId);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return this;
    }

    /**
     * Copies every entry into the adapter's object, so a key that matches one written by the
     * single-id setters, such as "tv_title", overwrites that value, and the reverse also holds.
     */
    public Builder setViewIds(String adapterName, Map<String, Integer> viewIds) {
      JSONObject adapterAdInfo;
      if (this.adapterAdInfo.containsKey(adapterName)) {
        adapterAdInfo = (JSONObject) this.adapterAdInfo.get(adapterName);
      } else {
        adapterAdInfo = new JSONObject();
        this.adapterAdInfo.put(adapterName, adapterAdInfo);
      }

      // A null viewIds map throws NullPointerException here, after an empty JSONObject may already
      // have been added for the adapter.
      for (Map.Entry<String, Integer> entry : viewIds.entrySet()) {
        try {
          adapterAdInfo.put(entry.getKey(), entry.getValue());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      return this;
    }
  }
}
