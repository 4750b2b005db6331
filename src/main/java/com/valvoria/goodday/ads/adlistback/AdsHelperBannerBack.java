/*
 * Runs a fallback chain of back banner ads over five networks. BANNER_AD_BACK maps a stored
 * network name to a loader. Each loader rolls against nPercent, binds or creates its banner view,
 * and keeps it in a static field so the matching BannerBackDestory method can tear it down. When a
 * network fails, its callback destroys the view and calls BANNER_AD_BACK_AFTER, which reads the
 * saved order from AppPrefs and starts the next slot. For Cauly, an unpaid ad or a closed landing
 * screen does the same. Each new load for a network replaces the view held in its static field.
 */
package com.valvoria.goodday.ads.adlistback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.AdsConfig;
import com.valvoria.goodday.ads.AplusCode;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;
import com.mmc.man.data.AdData;
import com.mobwith.sdk.MobwithBannerView;
import com.mobwith.sdk.callback.iBannerCallback;
import com.mitetix.admixerssp.ads.AdEvent;
import com.mitetix.admixerssp.ads.AdInfo;
import com.mitetix.admixerssp.ads.AdListener;
import com.mitetix.admixerssp.ads.AdView;

import valnozo.view.AdBannerView;

import java.io.Serializable;
import java.util.Random;

import app.prefs.AppPrefs;

public class AdsHelperBannerBack implements Serializable {

    /**
     * Container looked up from the activity layout on each Cauly load and nulled by
     * BannerBackDestoryCauly, so it is null between a teardown and the next load.
     */
    private static RelativeLayout mCauly_Back_Banner_Layout;
    static RelativeLayout getCaulyBackBannerLayout(){
        return mCauly_Back_Banner_Layout;
    }

    private static CaulyAdView mCauly_Back_Banner_xmlAdView = null;
    public static AdView mAdmixer_Back_Banner_AdView;
    public static LinearLayout mMobWith_Back_Banner_Layout;
    public static MobwithBannerView mMobwith_Back_Banner_BannerView;
    public static AdPopcornSSPBannerAd mAdPopcorn_Back_Banner_SSPBannerAd;

    /**
     * Read by AplusSuccessRunnable, which attaches the banner into this layout after a "200" code;
     * BannerBackDestoryValnozo nulls the view field but keeps the layout.
     */
    public static LinearLayout mValnozo_Back_Banner_Layout;
    public static AdBannerView mValnozo_Back_Banner_AdManView ;
    public static AdInfo mAdmixer_Back_Banner_AdInfo;
    public static RelativeLayout layout;

    private static AppPrefs mPreferenceManager;


    /**
     * Binds the Admixer view declared in the activity layout and gives it an ad unit set for
     * mediation without retry; the view is made visible only in onReceivedAd.
     */
    public static void AdmixerbannerAd(final Activity activity, int nPercent, String nIndex, String trigername) {
        // A null activity returns before any roll, so no view is touched and the chain stops at
        // this slot.
        if (activity == null) return;
        Random rd = new Random();
        // show the ad only with the given percentage
        int nResult = rd.nextInt(100);
        // nextInt(100) yields 0..99, so the banner shows with chance nPercent/100. For example, 0
        // never shows, 50 shows 50 times in 100, and 100 or above always shows.
        if (nResult < nPercent){
            mAdmixer_Back_Banner_AdInfo = new AdInfo.Builder(AdsConfig.ADUNIT_ID_BANNER)
                    .isRetry(false)
                    .setIsUseMediation(true)
                    .build();

            mAdmixer_Back_Banner_AdView = activity.findViewById(R.id.admixer_banner_layout);
            mAdmixer_Back_Banner_AdView.setAdInfo(mAdmixer_Back_Banner_AdInfo);
            mAdmixer_Back_Banner_AdView.setAlwaysShowAdView(false);
            mAdmixer_Back_Banner_AdView.setAdViewListener(new AdListener() {
                @Override
                public void onFailedToReceiveAd(final Object adView, String s, int i, String s2) {
                    // A failure whose first argument is "houseAd" neither tears down the view nor
                    // advances; any other failure destroys the view and tries the next slot with
                    // this network's name as the trigger.
                    if (!s.equals("houseAd")){
                        BannerBackDestoryAdmixer(activity);
                        BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "애드믹서");
                    }
                }
                @Override
                public void onReceivedAd(String s, Object adView) {
                    mAdmixer_Back_Banner_AdView.setVisibility(View.VISIBLE);
                }
                @Override public void onEventAd(Object o, AdEvent adEvent) {}
            });
        }
    }

    public static void BannerBackDestoryAdmixer(final Activity activity){
        if (mAdmixer_Back_Banner_AdView != null){
            mAdmixer_Back_Banner_AdView.setVisibility(View.GONE);
            mAdmixer_Back_Banner_AdView.onDestroy();
            mAdmixer_Back_Banner_AdView = null;
        }
    }



    /**
     * The MobWith view is created in code and joins its container only after onLoadedAdInfo
     * reports success, so the container stays empty while loading; a load failure tears down and
     * advances.
     */
    public static void MobWithbannerAd(final Activity activity, int nPercent, String nIndex, String trigername) {
        if (activity == null) return;
        Random rd = new Random();
        int nResult = rd.nextInt(100);
        if (nResult < nPercent){
            mMobWith_Back_Banner_Layout = activity.findViewById(R.id.mobwith_banner_layout);
            mMobwith_Back_Banner_BannerView = new MobwithBannerView(activity).setBannerUnitId(AdsConfig.MOBWITH_BANNER_UNITID);
            mMobwith_Back_Banner_BannerView.setAdListener(new iBannerCallback() {
                @Override
                public void onLoadedAdInfo(boolean loadResult, String errorMsg) {
                    if (loadResult){
                        // BannerBackDestoryMobWith nulls the view field, so a result that arrives
                        // after a teardown skips the add.
                        if ((mMobwith_Back_Banner_BannerView != null) && (mMobWith_Back_Banner_Layout != null)){
                            mMobWith_Back_Banner_Layout.setVisibility(View.VISIBLE);
                            mMobWith_Back_Banner_Layout.addView(mMobwith_Back_Banner_BannerView);
                        }
                    }else {
                        BannerBackDestoryMobWith(activity);
                        BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "인라이플");
                    }
                }
                @Override
                public void onAdClicked() {
                    // A click removes and destroys the banner without advancing the chain.
                    BannerBackDestoryMobWith(activity);
                }
            });

            if (mMobwith_Back_Banner_BannerView != null){
                mMobwith_Back_Banner_BannerView.loadAd();
            }else {
                BannerBackDestoryMobWith(activity);
            }
        }
    }

    /**
     * Returns at once when no view is tracked, so a second call has no further effect; the
     * container field stays set.
     */
    public static void BannerBackDestoryMobWith(Activity activity){
        if (mMobwith_Back_Banner_BannerView != null){
            if (mMobWith_Back_Banner_Layout != null){
                mMobWith_Back_Banner_Layout.setVisibility(View.GONE);
                mMobWith_Back_Banner_Layout.removeView(mMobwith_Back_Banner_BannerView);
            }
            mMobwith_Back_Banner_BannerView.destroyAd();
            mMobwith_Back_Banner_BannerView = null;
        }
    }

    /**
     * Configures the AdPopcorn banner declared in the layout as a 320x50 placement with no
     * animation or automatic background; success shows it, while failure hides it, stops it and
     * moves to the next slot.
     */
    private static void AdPopCornbannerAd(final Activity activity, int nPercent, String nIndex, String trigername) {
        if (activity == null) return;
        Random rd = new Random();
        int nResult = rd.nextInt(100);
        if (nResult < nPercent){
            mAdPopcorn_Back_Banner_SSPBannerAd = activity.findViewById(R.id.adpopcorn_banner_layout);
            mAdPopcorn_Back_Banner_SSPBannerAd.setPlacementId(AdsConfig.ADPOPCORN_BANNER_CODE);
            mAdPopcorn_Back_Banner_SSPBannerAd.setAdSize(AdSize.BANNER_320x50);
            mAdPopcorn_Back_Banner_SSPBannerAd.setRefreshTime(15);
            mAdPopcorn_Back_Banner_SSPBannerAd.setNetworkScheduleTimeout(5);
            mAdPopcorn_Back_Banner_SSPBannerAd.setBannerAnimType(BannerAnimType.NONE);
            mAdPopcorn_Back_Banner_SSPBannerAd.setAutoBgColor(false);

            // When called on the main thread, the posted load runs only after this method returns,
            // so the event listener registered below is already in place when loading starts.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdPopcorn_Back_Banner_SSPBannerAd.loadAd();
                }
            }, 0);

            mAdPopcorn_Back_Banner_SSPBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
                @Override
                public void OnBannerAdReceiveSuccess() {
                    mAdPopcorn_Back_Banner_SSPBannerAd.setVisibility(View.VISIBLE);
                }

                @Override
                public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
                    mAdPopcorn_Back_Banner_SSPBannerAd.setVisibility(View.GONE);
                    BannerBackDestoryAdPopCorn(activity);
                    BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "애드팝콘");
                }

                @Override
                public void OnBannerAdClicked() {}
            });
        }
    }


    /**
     * Hides and stops the view but does not clear the field; the next AdPopCornbannerAd call looks
     * the view up again.
     */
    public static void BannerBackDestoryAdPopCorn(Activity activity){
        if (mAdPopcorn_Back_Banner_SSPBannerAd != null){
            mAdPopcorn_Back_Banner_SSPBannerAd.setVisibility(View.GONE);
            mAdPopcorn_Back_Banner_SSPBannerAd.stopAd();
        }
    }



    /**
     * Builds a 320x50 Cauly banner with adaptive height and no effect, creates its view in code
     * and pins it to the bottom of the layout container.
     */
    private static void CaulybannerAd(final Activity activity, int nPercent, String nIndex, String trigername) {
        if (activity == null) return;
        Random rd = new Random();
        int nResult = rd.nextInt(100);
        if (nResult < nPercent){
            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(AdsConfig.CAULY_BANNER_UNITID)
                    .bannerHeight("Adaptive")
                    .tagForChildDirectedTreatment(false)
                    .effect("None")
                    .setBannerSize(320, 50)
                    .build();

            mCauly_Back_Banner_xmlAdView = new CaulyAdView(activity);
            mCauly_Back_Banner_xmlAdView.setAdInfo(adInfo);

            mCauly_Back_Banner_Layout = activity.findViewById(R.id.cauly_banner_layout);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mCauly_Back_Banner_Layout.addView(mCauly_Back_Banner_xmlAdView, lp);

            mCauly_Back_Banner_xmlAdView.setAdViewListener(new CaulyAdViewListener() {
                @Override
                public void onFailedToReceiveAd(CaulyAdView adView, int errCode, String errMsg) {
                    AdsHelperBannerBack.getCaulyBackBannerLayout().setVisibility(View.GONE);
                    BannerBackDestoryCauly(activity);
                    BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "카울리");
                }
                @Override
                public void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {
                    // Only a chargeable ad stays visible; a non-chargeable one is handled like a
                    // failure, tearing down and trying the next slot.
                    if (!isChargeableAd) {
                        AdsHelperBannerBack.getCaulyBackBannerLayout().setVisibility(View.GONE);
                        BannerBackDestoryCauly(activity);
                        BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "카울리");
                    }else{
                        AdsHelperBannerBack.getCaulyBackBannerLayout().setVisibility(View.VISIBLE);
                    }
                }

                // Opening the landing screen tears the banner down without advancing; closing it
                // tears down and advances.
                @Override public void onShowLandingScreen(CaulyAdView adView) {
                    AdsHelperBannerBack.getCaulyBackBannerLayout().setVisibility(View.GONE);
                    BannerBackDestoryCauly(activity);
                }
                @Override public void onCloseLandingScreen(CaulyAdView adView) {
                    // BannerBackDestoryCauly nulls the container field, so it may already be null
                    // here if the banner was torn down when the landing screen opened.
                    if (AdsHelperBannerBack.getCaulyBackBannerLayout() != null) {
                        AdsHelperBannerBack.getCaulyBackBannerLayout().setVisibility(View.GONE);
                    }
                    BannerBackDestoryCauly(activity);
                    BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "카울리");
                }
                @Override public void onClickAd(CaulyAdView adView) {}

            });

        }
    }


    /**
     * The view and the container are checked separately, so either is cleaned up even when the
     * other is already gone.
     */
    public static void BannerBackDestoryCauly(Activity activity){
        if (mCauly_Back_Banner_xmlAdView != null){
            mCauly_Back_Banner_xmlAdView.destroy();
            mCauly_Back_Banner_xmlAdView = null;
        }
        if (mCauly_Back_Banner_Layout != null){
            mCauly_Back_Banner_Layout.setVisibility(View.GONE);
            mCauly_Back_Banner_Layout.removeAllViews();
            mCauly_Back_Banner_Layout = null;
        }
    }


    /**
     * Builds an AdData request for a 320x50 banner from publisher, media and section ids parsed
     * out of AdsConfig plus the app's package name and label. It gives the view an AplusAdListener
     * holding nPercent and nIndex so later callbacks continue the chain from this slot. A
     * non-numeric id makes Integer.parseInt throw before the banner view is created.
     */
    @SuppressLint("HandlerLeak")
    public static void AplusbannerAd(final Activity activity, int nPercent, final String nIndex, String trigername){
        if (activity == null) return;
        Random rd = new Random();
        int nResult = rd.nextInt(100);
        if (nResult < nPercent){
            mValnozo_Back_Banner_Layout = activity.findViewById(R.id.valnozo_banner_layout);
            AdData mAdDataMsg = new AdData();
            mAdDataMsg.major("bannerid", "1",
                    Integer.parseInt(AdsConfig.APLUS_PUBLISHER_ID),
                    Integer.parseInt(AdsConfig.APLUS_MEDIA_ID),
                    Integer.parseInt(AdsConfig.APLUS_SECTION_BANNER_ID),
                    "https://play.google.com/store/apps/details?id=com.valvoria.goodday",
                    activity.getApplication().getPackageName(),
                    activity.getApplication().getString(R.string.app_name), 320, 50);

            mAdDataMsg.setUserAgeLevel(1);
            mAdDataMsg.isPermission("0");

            mValnozo_Back_Banner_AdManView = new AdBannerView(activity);
            mValnozo_Back_Banner_AdManView.setData(mAdDataMsg, new AplusAdListener(activity, nPercent, nIndex));

            // trigername is the network that failed in the previous slot. The request goes out in
            // slot "1" or when that network was not "인라이플"; for example nIndex "3" after an "인라이플"
            // failure skips straight to slot "4" without requesting.
            if (nIndex.equals("1") || !trigername.equals("인라이플")){
                if (mValnozo_Back_Banner_AdManView != null){
                    // Handler() binds to the calling thread's Looper, so this call needs a thread
                    // that has one, such as the main thread.
                    mValnozo_Back_Banner_AdManView.request(new Handler());
                }
            }else {
                BannerBackDestoryValnozo(activity);
                BANNER_AD_BACK_AFTER(activity, nPercent, nIndex, "메조");
            }
        }
    }


    /**
     * Besides hiding and destroying the view, clears AplusCode.BANNER_NO_AD so a "NO" left by this
     * request no longer satisfies the check in AplusFailHandler and AplusErrorHandler; the layout
     * field is kept.
     */
    public static void BannerBackDestoryValnozo(Activity activity){
        if (mValnozo_Back_Banner_AdManView != null){
            if (mValnozo_Back_Banner_Layout != null){
                mValnozo_Back_Banner_Layout.setVisibility(View.GONE);
            }
            mValnozo_Back_Banner_AdManView.onDestroy();
            mValnozo_Back_Banner_AdManView = null;
            AplusCode.BANNER_NO_AD = "";
        }
    }


    // Moves on to the next network in the saved back banner order
    public static void BANNER_AD_BACK_AFTER(Activity activity, int nPercent, String nIndex, String trigername){
        mPreferenceManager = AppPrefs.getInstance(activity);
        AdbannerList data = mPreferenceManager.getAdBannerArraylist();
        // nIndex is the slot that just failed. The next slot's network name is read from the saved
        // list and started at nIndex plus one: a failure in "2" reads getAdListBackNo3 and calls
        // BANNER_AD_BACK with "3". Slot "5" or any other value reaches default, so the chain never
        // goes past slot 5.
        switch (nIndex) {
            case "1":
                // nPercent passes on unchanged, so every slot rolls again. With 50, reaching slot
                // 3 needs its own roll below 50, and a missed roll ends the chain because a loader
                // whose roll misses makes no call back here.
                BANNER_AD_BACK(activity, data.getAdListBackNo2(), nPercent, "2", trigername);
                break;
            case "2":
                BANNER_AD_BACK(activity, data.getAdListBackNo3(), nPercent, "3", trigername);
                break;
            case "3":
                BANNER_AD_BACK(activity, data.getAdListBackNo4(), nPercent, "4", trigername);
                break;
            case "4":
                BANNER_AD_BACK(activity, data.getAdListBackNo5(), nPercent, "5", trigername);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the network name stored in preferences. An unknown name matches no case and
     * ends the chain, and a null one throws NullPointerException. title becomes the loader's
     * trigername, which only AplusbannerAd reads.
     */
    public static void BANNER_AD_BACK(Activity activity, String trgername, int nPercent, String nIndex, String title) {
        switch (trgername) {
            case "애드믹서":
                AdmixerbannerAd(activity, nPercent, nIndex, title);
                break;
            case "인라이플":
                MobWithbannerAd(activity, nPercent, nIndex, title);
                break;
            case "애드팝콘":
                AdPopCornbannerAd(activity, nPercent, nIndex, title);
                break;
            case "카울리":
                CaulybannerAd(activity, nPercent, nIndex, title);
                break;
            case "메조":
                AplusbannerAd(activity, nPercent, nIndex, title);
                break;
        }
    }

}
