/*
 * Immutable description of one ad request, built with AdRequestBuilder. The builder constructor
 * takes media key, ad unit id, format, width and height; chained setters fill the optional fields;
 * build copies every builder field into final fields. Defaults are mode 0, Basic display type,
 * auto refresh on and a zero timeout, and other optional values stay null or false until set.
 * WebAdLoader reads mode, display type, house ad name and size from it to choose the endpoint and
 * lay out the ad.
 */
package com.mitetix.admixerssp.common.core;

import android.text.TextUtils;

import com.mitetix.admixerssp.common.AdMixerLog;
import com.mitetix.admixerssp.common.nativeads.NativeAdViewBinder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest implements Serializable {

    public enum AdPlacement {
        NONE,
        InStream,
        OutStream,
        Reward
    }

    public enum AdDisplayType {
        Basic,
        Popup
    }

    private final String mediaKey;
    private final String adUnitId;
    private final String format;
    private final int width;
    private final int height;
    /**
     * In WebAdLoader, mode 1 adds a fullscreen type to the request and prepends a device-size
     * script to the HTML. Mode 0 grows the view rect to the requested size and injects the beacon
     * call after loading.
     */
    private final int mode;
    private final int timeout;
    private final PopupOptions popupOptions;
    private final AdDisplayType displayType;
    private final boolean autoRefresh;
    private final NativeAdViewBinder nativeBinder;

    private final String label;
    private final String extraInfo;
    private final String tag;
    private final boolean interstitial;
    /**
     * Null or empty means a normal ad. A non-empty name switches WebAdLoader to the house-ad
     * endpoint.
     */
    private final String houseAdName;

    public String getFormat() {
        return format;
    }

    public PopupOptions getPopupOptions() {
        return popupOptions;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public NativeAdViewBinder getNativeAdViewBinder() {
        return nativeBinder;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getTag() {
        return tag;
    }

    public int getHeight() {
        return height;
    }

    public String getHouseAdName() {
        return houseAdName;
    }

    public AdDisplayType getDisplayType() {
        return displayType;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getMode() {
        return mode;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Private, so build() is the only way to get an instance. The copies are by reference, so
     * popupOptions and nativeBinder are the same objects the builder holds.
     */
    private AdRequest(AdRequestBuilder builder) {

        mediaKey = builder.mediaKey;
        adUnitId = builder.adUnitId;
        format = builder.format;
        width = builder.width;
        height = builder.height;
        mode = builder.mode;
        timeout = builder.timeout;
        popupOptions = builder.popupOptions;
        displayType = builder.displayType;
        autoRefresh = builder.autoRefresh;
        nativeBinder = builder.nativeBinder;
        label = builder.label;
        extraInfo = builder.extraInfo;
        tag = builder.tag;
        interstitial = builder.interstitial;
        houseAdName = builder.houseAdName;
    }

    public static class AdRequestBuilder {
        private final String mediaKey;
        private final String adUnitId;
        private final String format;
        private final int width;
        private final int height;
        /**
         * These defaults apply when the matching setter is never called.
         */
        private int mode = 0;
        private int timeout;
        private PopupOptions popupOptions;
        private AdDisplayType displayType = AdDisplayType.Basic;
        private boolean autoRefresh = true;
        private NativeAdViewBinder nativeBinder;

        private String label;
        private String extraInfo;
        private String tag;
        private boolean interstitial;
        private String houseAdName;


        public AdRequestBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public AdRequestBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public AdRequestBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public AdRequestBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public AdRequestBuilder setDisplayType(AdDisplayType type) {
            this.displayType = type;
            AdMixerLog.d("AdMixer Interstitial Ad Type Set : " + type);
            return this;
        }

        /**
         * Null is stored as an empty string. An empty name is treated the same as no name.
         */
        public AdRequestBuilder setHouseAdName(String houseAdName) {
            if (TextUtils.isEmpty(houseAdName)) {
                houseAdName = "";
            }
            this.houseAdName = houseAdName;
            return this;
        }

        public AdRequestBuilder setNativeBinder(NativeAdViewBinder binder) {
            this.nativeBinder = binder;
            return this;
        }

        /**
         * Returns void, so it cannot sit in a setter chain and must be called on the builder
         * separately.
         */
        public void setInterstitial(boolean isInterstitial) {
            this.interstitial = isInterstitial;
        }

        /**
         * As in setHouseAdName, null becomes an empty string.
         */
        public AdRequestBuilder setTag(String tag) {
            if (TextUtils.isEmpty(tag)) {
                tag = "";
            }
            this.tag = tag;
            return this;
        }

        /**
         * Always replaces popupOptions with a fresh object, so options from an earlier call are
         * lost. Absent keys keep the PopupOptions defaults. A key of the wrong type throws
         * JSONException, which stops parsing at that key, keeps the keys read before it, skips the
         * log line and still returns the builder.
         */
        public AdRequestBuilder parsePopupOptions(JSONObject json) {
            popupOptions = new PopupOptions();
            try {

                if (json.has("disable_backKey")) {
                    popupOptions.setBackKeyDisabled(json.getBoolean("disable_backKey"));
                }
                if (json.has("left_button_text")) {
                    popupOptions.setLeftButtonText(json.getString("left_button_text"));
                }
                if (json.has("left_button_color")) {
                    popupOptions.setLeftButtonColor(json.getString("left_button_color"));
                }
                if (json.has("right_button_text")) {
                    popupOptions.setRightButtonText(json.getString("right_button_text"));
                }
                if (json.has("right_button_color")) {
                    popupOptions.setRightButtonColor(json.getString("right_button_color"));
                }
                if (json.has("button_frame_color")) {
                    popupOptions.setFrameColor(json.getString("button_frame_color"));
                }
                if (json.has("use_right_button")) {
                    popupOptions.setUseRightButton(json.getBoolean("use_right_button"));

                }
                AdMixerLog.d("AdMixer Popup Option Set");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        public AdRequestBuilder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        /**
         * Each call makes a new AdRequest from the builder's current values, so one builder can
         * produce several requests.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }

        /**
         * The five required values are fixed here and no setter can change them afterwards.
         */
        public AdRequestBuilder(String mediaKey, String adUnitId, String format,
                                int width, int height) {
            this.mediaKey = mediaKey;
            this.adUnitId = adUnitId;
            this.format = format;
            this.width = width;
            this.height = height;
        }
    }

}
