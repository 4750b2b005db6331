/*
 * Runs a chain of banner ads for one AdBannerView. isValid parses the "md" settings, setup turns
 * them into an ordered list of reflective BannerAdView wrappers, and loadNext loads them one after
 * another. AdListenerHandler calls back into showView on a load, into loadNext or finish on a
 * failure, and resets the state on a click. adView, adEventListener and settings are public and
 * must be set before setup, showView or finish runs, because those methods dereference them.
 */
package app.mediation;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.adapter.MediationAd;

import listener.AdListener2;

import app.log.Logger;

import valnozo.view.AdBannerView;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class MediationManager {

    public final Context context;

    public AdBannerView adView;
    public AdListener2 adEventListener;

    public static String tag = "";
    public boolean houseAd;

    public JSONObject settings;
    public ArrayList adList;
    public MediationAd mediationAd;
    public int adCount = 0;
    public int currentIndex = 0;
    public boolean filled = false;

    public MediationManager(Context context) {

        this.context = context;

        houseAd = false;
    }

    /**
     * Depends on settings, which is normally filled by a successful isValid call; if settings is
     * null, settings.keys() throws.
     */
    public MediationManager setup(boolean house) {

        // 모든 변수 초기화
        adList = null;
        adCount = 0;
        currentIndex = 0;
        filled = false;

        // 하우스 광고 구분자 설정
        this.houseAd = house;

        Iterator<String> reader = settings.keys();
        int length = 0;

        adList = new ArrayList<>();
        length = settings.length();
        // Each settings key must parse to an index from 0 to length-1. With two entries, keys "0"
        // and "1" fill the array. Key "5" throws ArrayIndexOutOfBoundsException; that exception is
        // caught and logged, and the entry is skipped.
        MediationAd[] ads = new MediationAd[length];

        while (reader.hasNext()) {
            String key = reader.next();
            try {
                JSONObject data = settings.getJSONObject(key);
                MediationAd ad = createAd(data);
                if (ad != null) {
                    ads[Integer.parseInt(key)] = ad;
                }
            } catch (Exception e) {
                Logger.e(key + " " + e.getMessage());
            }
        }

        // Compacts the array in numeric key order and drops entries that failed or that returned
        // no wrapper.
        for (int i = 0; i < length; i++) {
            MediationAd adI = ads[i];
            if (adI != null) adList.add(adI);
        }

        adCount = adList.size();

        if (adCount == 0) Logger.logView("NEED_TO_MD_SETTING!");

        return this;
    }

    /**
     * The house case reports success and an impression; the other case reports a "404" failure.
     * Both cases reset the chain fields and destroy the current ad, and mediationAd is cleared
     * only when it was non-null.
     */
    public final void finish() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        filled = false;

        if (houseAd) {
            adEventListener.onAdSuccessCode(adView, adView.getAdData().getId(),"house", "200", "");
            adEventListener.onAdEvent(adView, adView.getAdData().getId(), "imp", "imp", "");
            houseAd = false;
            adList = null;
            adCount = 0;
            currentIndex = 0;
            filled = false;
            if (mediationAd == null) return;
            mediationAd.invokeMethod("destroy", null);
        } else {
            adEventListener.onAdFailCode(adView, adView.getAdData().getId(),"noad", "404", "");
            houseAd = false;
            adList = null;
            adCount = 0;
            currentIndex = 0;
            filled = false;
            if (mediationAd == null) return;
            mediationAd.invokeMethod("destroy", null);
        }
        mediationAd = null;
    }

    /**
     * Only the key "2" with a non-null value builds a wrapper; other keys are ignored. When that
     * key is absent, null is returned and setup drops the entry.
     */
    public MediationAd createAd(JSONObject data) throws Exception {
        Iterator<String> reader = data.keys();

        MediationAd adWrapper = null;

        while (reader.hasNext()) {
            String key = reader.next();

            if (key.equals("2") && !data.isNull(key)) {
                adWrapper = new MediationAd(this);

                String adClientId = data.getString(key);
                Class[] parameterTypes = new Class[1];
                parameterTypes[0] = Context.class;
                Object[] values = new Object[1];
                values[0] = context;

                adWrapper.adClass = BannerAdView.class;
                adWrapper.adInstance = BannerAdView.class.getConstructor(parameterTypes).newInstance(values);

                Logger.d("Mediation_" + key + " Class_" + adWrapper.adClass.getName());

                if (adWrapper.adClass != null && adWrapper.adInstance != null) {

                    // 리스너 설정 전 클라이언트 아이디 삽입
                    values = new Object[1];
                    values[0] = adClientId;
                    parameterTypes = new Class[]{String.class};
                    // The client ID is set before the proxy listener is attached.
                    adWrapper.invokeMethod("setClientId", parameterTypes, values);

                    parameterTypes = new Class[]{AdListener.class};
                    AdListener listener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(), new Class[]{AdListener.class}, new AdListenerHandler(adWrapper));
                    values = new Object[1];
                    values[0] = listener;
                    adWrapper.adClass.getMethod("setAdListener", parameterTypes).invoke(adWrapper.adInstance, values);

                    Logger.d("Mediation_" + key + " Listener_" + "setAdListener");

                } else {
                    Logger.devLog(adWrapper.adClass == null ? "ERROR adClass " + key : "ERROR adInstance " + key);
                    throw new Exception("not support");
                }
            }
        }
        return adWrapper;
    }

    /**
     * Throws once every listed ad has been tried. The previous ad is destroyed before the next one
     * loads. currentIndex advances only after loadAd returns, so a failing loadAd leaves the index
     * unchanged.
     */
    public void loadNext() throws Exception {

        if (adCount <= currentIndex) throw new Exception("Do not Next");

        if (mediationAd != null) {
            mediationAd.invokeMethod("destroy", null);
        }

        if (adList.get(currentIndex) != null) {
            mediationAd = (MediationAd) adList.get(currentIndex);

            Logger.d("MD 2 " + currentIndex + "/" + adCount);

            mediationAd.invokeMethod("loadAd", null);

            currentIndex += 1;
        } else {
            loadNext();
        }
    }

    public void showView(View adView) {
        // Only the first successful load clears the container and adds the banner, centered
        // (gravity 17) at match-parent width and wrap-content height. Later loads only report
        // success and an impression.
        if (filled == false) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            this.adView.setGravity(17);
            adView.setLayoutParams(params);
            this.adView.destroy("MD", true);
            this.adView.addView(adView);
        }
        filled = true;

        adEventListener.onAdSuccessCode(this.adView, this.adView.getAdData().getId(),"guarantee", "200", "{'ad_info':'md_2'}");
        adEventListener.onAdEvent(this.adView, this.adView.getAdData().getId(),"imp", "imp", "");
    }

    /**
     * Returns false when "md" is missing or null, or when code is "200" and adType is not "house".
     * Otherwise it replaces settings with the parsed "md" string and returns true only if that
     * string has at least one key. A parse failure returns false.
     */
    public boolean isValid(String adType, String code, JSONObject jsonObject) {
        if (jsonObject.has("md") && !jsonObject.isNull("md")) {
            if ("200".equals(code) && !"house".equals(adType)) {
                return false;
            }
            try {
                String md = jsonObject.getString("md");
                settings = new JSONObject(md);
            } catch (Exception e) {
                return false;
            }
            return settings.length() != 0;
        } else {
            return false;
        }
    }
}
