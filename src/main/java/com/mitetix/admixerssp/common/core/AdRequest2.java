/*
 * Builds the query URL for one SDK server call. A Builder takes three required identifiers, then
 * optional ad-request, log and flag fields, and build() freezes them into an immutable AdRequest2.
 * buildUrl() first appends device and SDK parameters, reading the device values at call time. The
 * base URL's path then picks one of three extra parameter sets: ad request, network log, or
 * flag/package. A base URL that matches none of these paths gets only the first part.
 */
package com.mitetix.admixerssp.common.core;

import android.net.Uri;
import android.text.TextUtils;

import com.mitetix.admixerssp.common.AdMixer;
import com.mitetix.admixerssp.common.util.AppStateChecker;

import java.util.Locale;
import java.util.Objects;

public class AdRequest2 {
    private final String baseUrl;
    private final String mediaKey;
    private final String adUnitId;
    private final String network;
    private final String adFormat;
    /**
     * Only the value 1 has an effect. It adds fullscreen_type when the URL is an ad request and
     * adFormat is "banner".
     */
    private final int fullscreen;
    private final String flag;
    private final String packageName;
    /**
     * Read only in the banner fullscreen case: Basic is sent as "basic" and any other display type
     * as "popup".
     */
    private final AdRequest.AdDisplayType fullscreenType;
    private final int width;
    private final int height;
    private final String carrier;
    private final String bundle;
    private final String videoType;
    private final String videoPosition;
    private final String logType;
    private final String dspName;
    private final String impResult;
    /**
     * Holds a network name; for network-log URLs buildUrl swaps six known names for numeric codes.
     */
    private final String networkSucc;
    private final String networkFail;

    public static class Builder {
        /**
         * The three constructor arguments are required and final. Every other field keeps its Java
         * default (null or 0) until its setter runs, and that default decides whether buildUrl
         * emits the parameter.
         */
        private final String baseUrl;
        private final String mediaKey;
        private final String adUnitId;
        private String network;
        private String adFormat;
        private int fullscreen;
        private String flag;
        private String packageName;
        private AdRequest.AdDisplayType fullscreenType;
        private int width;
        private int height;
        private String carrier;
        private String bundle;
        private String videoType;
        private String videoPosition;
        private String logType;
        private String dspName;
        private String impResult;
        private String networkSucc;
        private String networkFail;

        public Builder(String baseUrl, String mediaKey, String adUnitId) {
            this.baseUrl = baseUrl;
            this.mediaKey = mediaKey;
            this.adUnitId = adUnitId;
        }

        /**
         * Each setter stores its value and returns this so calls can chain; calling one twice
         * keeps the last value.
         */
        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setAdFormat(String adFormat) {
            this.adFormat = adFormat;
            return this;
        }

        public Builder setFullscreen(int fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setFullscreenType(AdRequest.AdDisplayType fullscreenType) {
            this.fullscreenType = fullscreenType;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setBundle(String bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setLogType(String logType) {
            this.logType = logType;
            return this;
        }

        public Builder setDspName(String dspName) {
            this.dspName = dspName;
            return this;
        }

        public Builder setNetworkFail(String networkFail) {
            this.networkFail = networkFail;
            return this;
        }

        public Builder setNetworkSucc(String networkSucc) {
            this.networkSucc = networkSucc;
            return this;
        }

        public Builder setImpResult(String impResult) {
            this.impResult = impResult;
            return this;
        }

        /**
         * Each call makes a new AdRequest2 from the builder's current values, so one builder can
         * yield several requests.
         */
        public AdRequest2 build() {
            return new AdRequest2(this);
        }
    }

    public AdRequest2(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.mediaKey = builder.mediaKey;
        this.adUnitId = builder.adUnitId;
        this.network = builder.network;
        this.adFormat = builder.adFormat;
        this.fullscreen = builder.fullscreen;
        this.flag = builder.flag;
        this.packageName = builder.packageName;
        this.fullscreenType = builder.fullscreenType;
        this.width = builder.width;
        this.height = builder.height;
        this.carrier = builder.carrier;
        this.bundle = builder.bundle;
        this.logType = builder.logType;
        this.dspName = builder.dspName;
        this.impResult = builder.impResult;
        this.networkSucc = builder.networkSucc;
        this.networkFail = builder.networkFail;
        this.videoType = builder.videoType;
        this.videoPosition = builder.videoPosition;
    }

    /**
     * Parameters are appended in a fixed order, starting with
     * "?media_key=K&adunit_id=U&platform=android&os=android". The later parts depend on which
     * fields are set and on the base URL.
     */
    public String buildUrl() {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("?media_key=").append(mediaKey);
        sb.append("&adunit_id=").append(adUnitId);
        String platform = "android";
        sb.append("&platform=").append(platform);
        String os = "android";
        sb.append("&os=").append(os);
        // Values from AppStateChecker are fetched on every call, so two calls on one request can
        // differ if the device state changes.
        String osv = AppStateChecker.getOsVersion();
        sb.append("&osv=").append(osv);// android os version
        String sdkv = "1.0.10";
        sb.append("&sdkv=").append(sdkv);
        String model = AppStateChecker.getModel();
        sb.append("&model=").append(Uri.encode(model)); // device model
        String lang = Locale.getDefault().getLanguage();
        sb.append("&lang=").append(lang); // system language
        sb.append("&network=").append(Uri.encode(network));

        // When no advertising id is available the ifa parameter is left out entirely; ifa_use
        // below still reports the tracking setting.
        String ifa = AppStateChecker.getAdvertisingId();
        if (ifa != null) sb.append("&ifa=").append(ifa);

        // A null or empty adFormat omits the parameter. Note that the banner check below compares
        // adFormat without needing it to be non-null.
        if (!TextUtils.isEmpty(adFormat)) {
            sb.append("&adformat=").append(adFormat);// ad type
        }

        // the extra parameters depend on which endpoint is being called
        if (baseUrl.contains("/ads")) {
            // fullscreen_type needs all three conditions: the ad-request path, adFormat exactly
            // "banner" (compared null-safely), and fullscreen equal to 1.
            if (Objects.equals(adFormat , "banner")) {
                if (fullscreen == 1) {
                    String sFulltype = fullscreenType.equals(AdRequest.AdDisplayType.Basic) ? "basic" : "popup";
                    sb.append("&fullscreen_type=").append(sFulltype);
                }
            }
            // "1" means tracking is allowed and "0" means the user limited ad tracking.
            String ifa_use = AppStateChecker.isAdTrackingLimited() ? "0" : "1";
            sb.append("&ifa_use=").append(ifa_use);
            sb.append("&carrier=").append(Uri.encode(carrier)); // media carrier
            sb.append("&bundle=").append(Uri.encode(bundle)); // media bundle id
            // A negative value counts as unset: -1 gives "&coppa=" with an empty value, while 0 or
            // 1 is sent as the number.
            int defaultTFCD = AdMixer.getTagForChildDirectedTreatment();
            sb.append("&coppa=").append(defaultTFCD > -1 ? defaultTFCD : "");
            // The ad size in dp, left out when unset (0).
            if (width > 0) sb.append("&width=").append(width).append("&height=").append(height);

            // Each video parameter is appended only when its value is non-empty.
            if (!TextUtils.isEmpty(videoType)) {
                sb.append("&video_type=").append(videoType);
            }

            if (!TextUtils.isEmpty(videoPosition)) {
                sb.append("&video_position=").append(videoPosition);
            }

        } else if (baseUrl.contains("/network-log")) {
            // On this path log_type is always appended. imp_result follows only when logType is
            // exactly "imp".
            sb.append("&log_type=").append(logType);// log type
            if (logType.equals("imp")) {
                sb.append("&imp_result=").append(impResult);
            }
            // The DSP name is URL-encoded and left out when null or empty.
            if (!TextUtils.isEmpty(dspName)) {
                sb.append("&dsp_name=").append(Uri.encode(dspName));
            }
            // A name listed in the mapping is sent as its code; for example, the name mapped to 4
            // yields "&network_fail=4". Any other name is sent as URL-encoded text, so the server
            // can receive either form.
            if (!TextUtils.isEmpty(networkFail)) {
                //AdMixer=1,AdManager=2,KaKao Adfit=4,MobWith=5,AppLovin=6,Pangle=7
                if (networkFail.equals("AdMixer")) {
                    sb.append("&network_fail=").append("1");
                } else if (networkFail.equals("AdManager")) {
                    sb.append("&network_fail=").append("2");
                } else if (networkFail.equals("KaKao Adfit")) {
                    sb.append("&network_fail=").append("4");
                } else if (networkFail.equals("MobWith")) {
                    sb.append("&network_fail=").append("5");
                } else if (networkFail.equals("AppLovin")) {
                    sb.append("&network_fail=").append("6");
                } else if (networkFail.equals("Pangle")) {
                    sb.append("&network_fail=").append("7");
                } else  {
                    sb.append("&network_fail=").append(Uri.encode(networkFail));
                }
            }
            // This uses the same name-to-code mapping as network_fail, emitted under network_succ.
            // Both parameters can appear in one log URL.
            if (!TextUtils.isEmpty(networkSucc)) {
                if (networkSucc.equals("AdMixer")) {
                    sb.append("&network_succ=").append("1");
                } else if (networkSucc.equals("AdManager")) {
                    sb.append("&network_succ=").append("2");
                } else if (networkSucc.equals("KaKao Adfit")) {
                    sb.append("&network_succ=").append("4");
                } else if (networkSucc.equals("MobWith")) {
                    sb.append("&network_succ=").append("5");
                } else if (networkSucc.equals("AppLovin")) {
                    sb.append("&network_succ=").append("6");
                } else if (networkSucc.equals("Pangle")) {
                    sb.append("&network_succ=").append("7");
                } else {
                    sb.append("&network_succ=").append(Uri.encode(networkSucc));
                }
            }
        } else if (baseUrl.contains("/ga")) {
            // Flag and package are appended without encoding. A null value appears as the text
            // "null", because StringBuilder.append writes that for a null String.
            sb.append("&flag=").append(flag);
            sb.append("&package=").append(packageName);
        }
        // String.valueOf on the StringBuilder returns the same text as its toString.
        return String.valueOf(sb);
    }
}
