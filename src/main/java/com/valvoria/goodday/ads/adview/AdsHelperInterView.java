/*
 * Runs a waterfall of full-screen interstitial ads over five ad SDKs, where each slot rolls a
 * percentage chance before it requests anything. INTER_AD_VIEW maps a network key string to the
 * matching per-SDK method. That method builds the SDK's interstitial object, stores it in a static
 * field and attaches callbacks that show it once loaded. On a load or open failure, a callback
 * tears the instance down with the matching InterViewDestory method and calls INTER_AD_VIEW_AFTER,
 * which reads the saved slot list from AppPrefs and dispatches the next slot, from slot 2 up to
 * slot 5. All state is static, so each network keeps one current instance per process, and the
 * destroy methods null it so later null and identity checks see it as gone.
 */
package com.valvoria.goodday.ads.adview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.AdsConfig;
import com.valvoria.goodday.ads.AplusCode;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;
import com.mmc.man.data.AdData;
import com.mobwith.sdk.InterstitialDialog;
import com.mobwith.sdk.Key;
import com.mobwith.sdk.callback.iInterstitialCallback;
import com.mitetix.admixerssp.ads.AdEvent;
import com.mitetix.admixerssp.ads.AdInfo;
import com.mitetix.admixerssp.ads.InterstitialAd;

import valnozo.view.AdManPage;

import listener.AdListener2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

import app.prefs.AppPrefs;

/**
 * Every member is static, so callers use the methods on the class itself and share one set of ad
 * fields.
 */
public class AdsHelperInterView implements Serializable {

    /**
     * Package-visible read of the Cauly display flag, used by the Cauly receive callback to choose
     * between show and cancel.
     */
    static boolean isCaulyInterstitialShown() {
        return mCauly_View_showInterstitial;
    }

    /**
     * False by default; set to true right after each Cauly request and back to false by
     * InterViewDestoryCauly.
     */
    private static boolean mCauly_View_showInterstitial; // 인터스티셜 상태 관리

    /// AdMixer Interstitial
    public static InterstitialAd mAdmixer_View_InterstitialAd;
    /// Cauly Interstitial
    public static CaulyInterstitialAd mCauly_View_InterstitialAd;
    /// MobWith Interstitial
    public static InterstitialDialog mMobWith_View_InterstitialAd;
    /// Aplus Interstitial
    public static AdManPage mValnozo_View_Interstitial_AdManPage;
    /// AdPopcorn Interstitial
    public static AdPopcornSSPInterstitialAd mAdPopcorn_View_SSPInterstitialAd;

    ///환경설정
    private static AppPrefs mPreferenceManager;

    /// 에드팝콘 전면 광고

    public static void AdPopCornInterstitialAd(final Activity Ad_Activity, final int AdPer, final String AdviewNo, final String AdBuy) {

        // A null activity makes the call do nothing at all, so no callback is registered and the
        // waterfall does not advance from this slot.
        if (Ad_Activity != null) {
            // nextInt(100) yields 0..99 inclusive, so the ad is requested with probability
            // AdPer/100. For example, AdPer 0 never shows, AdPer 50 shows 50 times in 100, and
            // AdPer 100 always shows. When the roll fails, nothing further
            // happens, so the waterfall stops at this slot instead of moving to the next one.
            int Ad_rate = new Random().nextInt(100);

            if (Ad_rate < AdPer) {

                //Interstitial Ad Create
                mAdPopcorn_View_SSPInterstitialAd = new AdPopcornSSPInterstitialAd(Ad_Activity);
                //Interstitial Ad Setting
                mAdPopcorn_View_SSPInterstitialAd.setPlacementId(AdsConfig.ADPOPCORN_INTERSTITIAL_CODE);
                //Interstitial Ad Load
                mAdPopcorn_View_SSPInterstitialAd.loadAd();

                //Interstitial Option Setting
                HashMap<String, Object> option = new HashMap<>();
                // Color.parseColor returns a packed ARGB int: alpha 0x99 (153 of 255) over black,
                // so the screen behind the ad is dimmed but still visible.
                option.put("backgroundColor", Color.parseColor("#99000000"));
                mAdPopcorn_View_SSPInterstitialAd.setCustomExtras(option);

                //Interstitial Activity Setting
                mAdPopcorn_View_SSPInterstitialAd.setCurrentActivity(Ad_Activity);
                // Captured in a final local because the static field may be replaced by a later
                // call, or set to null by InterViewDestoryAdPopCorn, before the load callback
                // runs; the callback compares the two to detect that.
                final AdPopcornSSPInterstitialAd popcornAd = mAdPopcorn_View_SSPInterstitialAd;

                //Set AdPopcorn Interstitial Listener
                mAdPopcorn_View_SSPInterstitialAd.setInterstitialEventCallbackListener(new IInterstitialEventCallbackListener() {
                    @Override
                    public void OnInterstitialLoaded() {
                        // The ad is shown only while it is still the current instance and the SDK
                        // also reports it as loaded; otherwise the callback does nothing.
                        if (popcornAd == mAdPopcorn_View_SSPInterstitialAd && popcornAd.isLoaded()) {
                            popcornAd.showAd();
                        }
                    }

                    @Override
                    public void OnInterstitialOpened() {
                    }

                    @Override
                    public void OnInterstitialClicked() {
                    }

                    @Override
                    public void OnInterstitialClosed(int i) {
                    }

                    @Override
                    public void OnInterstitialReceiveFailed(SSPErrorCode sspErrorCode) {
                        // Receive and open failures take the same path: destroy the instance, then
                        // request the next slot with the same AdPer, passing this network's key so
                        // the next slot's method receives it as AdBuy.
                        InterViewDestoryAdPopCorn(Ad_Activity);
                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "애드팝콘");
                    }

                    @Override
                    public void OnInterstitialOpenFailed(SSPErrorCode sspErrorCode) {
                        InterViewDestoryAdPopCorn(Ad_Activity);
                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "애드팝콘");
                    }
                });
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("LongLogTag")
    public static void AdmixerInterstitialViewAd(final Activity Ad_Activity, final int AdPer, final String AdviewNo, final String AdBuy) {

        if (Ad_Activity != null) {

            // Each slot draws a fresh Random value; with AdPer 30, a draw of 29 goes on to request
            // an ad and a draw of 30 does nothing.
            int Ad_rate = new Random().nextInt(100);

            if (Ad_rate < AdPer) {

                // A stored Admixer instance means an earlier request has not been torn down, so
                // this call returns without requesting and without advancing the chain. In this
                // class the field is cleared only by InterViewDestoryAdmixer, on CLOSE or on a
                // non-house failure.
                if (mAdmixer_View_InterstitialAd != null) {
                    return;
                }

                // The new instance stays in the static field until InterViewDestoryAdmixer clears
                // it, which is what the guard above tests.
                mAdmixer_View_InterstitialAd = new InterstitialAd(Ad_Activity);
                // The builder takes the ad unit from AdsConfig, turns retries off through
                // maxRetryCountInSlot(0) and isRetry(false), and enables mediation with the basic
                // interstitial type.
                AdInfo adInfo = new AdInfo.Builder(AdsConfig.ADUNIT_ID_INTERSTITIAL_BANNER)
                        .interstitialTimeout(0)
                        .maxRetryCountInSlot(0)
                        .isUseBackgroundAlpha(true)
                        .isRetry(false)
                        .setIsUseMediation(true)
                        .interstitialAdType(AdInfo.InterstitialAdType.Basic)
                        .build();
                mAdmixer_View_InterstitialAd.setAdInfo(adInfo);
                mAdmixer_View_InterstitialAd.setAdListener(new com.mitetix.admixerssp.ads.AdListener() {
                    @Override
                    public void onReceivedAd(String slotName, Object obj) {
                    }


                    @Override
                    public void onEventAd(Object o, AdEvent adEvent) {
                        // Only CLOSE is acted on. Closing tears the instance down so that the next
                        // AdmixerInterstitialViewAd call passes the guard; other events leave it
                        // stored.
                        switch (adEvent) {
                            case CLOSE:
                                InterViewDestoryAdmixer(Ad_Activity);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Object o, String slotName, int errorCode, String description) {
                        // Failures reported for the slot named houseAd are ignored, so they
                        // neither clear the instance nor advance the waterfall; any other slot
                        // name does both.
                        if (!slotName.equals("houseAd")) {
                            InterViewDestoryAdmixer(Ad_Activity);
                            INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "애드믹서");
                        }
                    }
                });
                // The request starts after the ad info and listener are attached, so its events
                // reach the callbacks above.
                mAdmixer_View_InterstitialAd.startInterstitial();
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("HandlerLeak")
    public static void AplusInterstitialViewAd(final Activity Ad_Activity, final int AdPer, final String AdviewNo, String AdBuy) {

        if (Ad_Activity != null) {
            int Ad_rate = new Random().nextInt(100);

            if (Ad_rate < AdPer) {
                AdData adData = new AdData();
                // The three AdsConfig IDs go through Integer.parseInt, which throws
                // NumberFormatException if any is not a decimal int, and this happens before any
                // AdManPage is created.
                adData.major(
                        "interbannerid"
                        , "2"
                        , Integer.parseInt(AdsConfig.APLUS_PUBLISHER_ID)
                        , Integer.parseInt(AdsConfig.APLUS_MEDIA_ID)
                        , Integer.parseInt(AdsConfig.APLUS_SECTION_INTERSTITIAL_ID)
                        , "https://play.google.com/store/apps/details?id=com.valvoria.goodday" // Play Store link of the app
                        , Ad_Activity.getApplication().getPackageName()
                        , Ad_Activity.getApplication().getString(R.string.app_name)
                        , 0
                        , 0
                );
                adData.setUserAgeLevel(1);
                adData.isPermission("0");
                adData.setPopup("1");
                adData.setIsInLayout("0");
                mValnozo_View_Interstitial_AdManPage = new AdManPage(Ad_Activity);
                mValnozo_View_Interstitial_AdManPage.setAutoFinish("1");
                // The failure, error and success callbacks share one rule: advance only when the
                // shared AplusCode.NO_AD flag reads "NO". When AdCode is non-empty (and, for
                // success, the event is not "house"), the check moves into a Handler handed to
                // AplusCode, so it runs only when a message is dispatched to that handler;
                // otherwise it runs at once.
                mValnozo_View_Interstitial_AdManPage.setData(adData, new AdListener2() {
                    @Override
                    public void onPermissionSetting(Object o, String s) {
                    }

                    @Override
                    public void onAdFailCode(Object o, String s, String pid, String AdCode, String AdCodeExtra) {
                        if (!AdCode.isEmpty()) {
                            // The no-argument Handler binds to the calling thread's Looper, and
                            // the check lives in the dispatchMessage override rather than
                            // handleMessage.
                            AplusCode.onAdFailCode(pid, AdCode, AdCodeExtra, new Handler() {
                                @Override
                                public void dispatchMessage(Message msg) {
                                    if (AplusCode.NO_AD.equals("NO")) {
                                        InterViewDestoryValnozo(Ad_Activity);
                                        // The flag is cleared here as well as in
                                        // InterViewDestoryValnozo, which clears it only while a
                                        // page is still stored. This resets it even if the page
                                        // was already torn down, so a stale "NO" cannot let a
                                        // later callback advance the chain again.
                                        AplusCode.NO_AD = "";
                                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                                    }
                                }
                            });
                        } else {
                            if (AplusCode.NO_AD.equals("NO")) {
                                InterViewDestoryValnozo(Ad_Activity);
                                AplusCode.NO_AD = "";
                                INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                            }
                        }
                    }

                    @Override
                    public void onAdErrorCode(Object o, String s, String pid, String AdCode, String AdCodeExtra) {
                        if ("adclick".equals(pid)) { // The ad click event occur
                        } else if (!"close".equals(pid)) {
                        }
                        if (!AdCode.isEmpty()) {
                            AplusCode.onAdErrorCode(pid, AdCode, AdCodeExtra, new Handler() {
                                @Override
                                public void dispatchMessage(Message msg) {
                                    if (AplusCode.NO_AD.equals("NO")) {
                                        InterViewDestoryValnozo(Ad_Activity);
                                        AplusCode.NO_AD = "";
                                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                                    }
                                }
                            });
                        } else {
                            if (AplusCode.NO_AD.equals("NO")) {
                                InterViewDestoryValnozo(Ad_Activity);
                                AplusCode.NO_AD = "";
                                INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                            }
                        }
                    }

                    @Override
                    public void onAdEvent(Object o, String s, String event, String AdCode, String AdCodeExtra) {
                        // A click and a close both tear the page down, which also clears NO_AD;
                        // neither one advances the waterfall.
                        if ("adclick".equals(event)) { // The ad click event occur
                            InterViewDestoryValnozo(Ad_Activity);
                        } else if ("close".equals(event)) { // The banner was closed
                            InterViewDestoryValnozo(Ad_Activity);
                        }
                    }

                    @Override
                    public void onAdSuccessCode(Object o, String place, String event, String AdCode, String AdCodeExtra) {
                        // House events and success codes with an empty AdCode skip AplusCode and
                        // test the flag directly in the else branch.
                        if (!AdCode.isEmpty() && !event.equals("house")) {
                            AplusCode.onAdSuccessCode(event, AdCode, AdCodeExtra, new Handler() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void dispatchMessage(Message msg) {
                                    if (AplusCode.NO_AD.equals("NO")) {
                                        InterViewDestoryValnozo(Ad_Activity);
                                        AplusCode.NO_AD = "";
                                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                                    }
                                }
                            });
                        } else {
                            if (AplusCode.NO_AD.equals("NO")) {
                                InterViewDestoryValnozo(Ad_Activity);
                                AplusCode.NO_AD = "";
                                INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                            }
                        }
                    }
                });

                // AdBuy here is the key of the network that failed in the slot just before, as
                // INTER_AD_VIEW_AFTER forwards it. At slot "1" the request goes out whatever AdBuy
                // holds. At later slots the request is skipped when the previous network was
                // "인라이플", and the chain moves straight on. Example: slot 2 reached after "인라이플"
                // failed in slot 1 tears the new page down and dispatches slot 3.
                if (AdviewNo.equals("1") || !AdBuy.equals("인라이플")) {
                    if (mValnozo_View_Interstitial_AdManPage != null) {
                        mValnozo_View_Interstitial_AdManPage.request(new Handler());
                    }
                } else {
                    // This teardown releases the page built above even though it was never
                    // requested, and clears NO_AD before the next slot starts.
                    InterViewDestoryValnozo(Ad_Activity);
                    INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "메조");
                }
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /// Cauly Interstitial

    public static void CaulyInterstitialViewAd(final Activity Ad_Activity, final int AdPer, final String AdviewNo, final String AdBuy) {

        if (Ad_Activity != null) {
            int Ad_rate = new Random().nextInt(100);

            if (Ad_rate < AdPer) {
                // CaulyInterstitialAd 객체 생성
                CaulyAdInfo caulyAdInfo = new CaulyAdInfoBuilder(AdsConfig.CAULY_INTERSTITIAL_UNITID).build();
                mCauly_View_InterstitialAd = new CaulyInterstitialAd();
                mCauly_View_InterstitialAd.setAdInfo(caulyAdInfo);
                mCauly_View_InterstitialAd.requestInterstitialAd(Ad_Activity);
                // The flag is raised per request. Example: a request followed by
                // InterViewDestoryCauly before the ad arrives leaves the flag false, so
                // onReceiveInterstitialAd cancels the arriving ad instead of showing it.
                mCauly_View_showInterstitial = true; // 인터스티셜 상태 초기화
                mCauly_View_InterstitialAd.setInterstialAdListener(new CaulyInterstitialAdListener() {

                    @Override
                    public void onReceiveInterstitialAd(CaulyInterstitialAd inter, boolean isChargeable) {
                        // When the ad is not chargeable, it is cancelled, the chain moves to the next
                        // slot, and nothing more is done here.
                        if (!isChargeable) {
                            inter.cancel(); // 유료 광고가 아닌 경우 광고를 취소합니다.
                            InterViewDestoryCauly(Ad_Activity);
                            INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "카울리");
                            return;
                        }

                        if (isCaulyInterstitialShown()) {
                            inter.show(); // 인터스티셜 광고를 표시합니다.
                        } else {
                            inter.cancel(); // 인터스티셜 상태가 해제된 경우 광고를 취소합니다.
                        }
                    }

                    @Override
                    public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd inter, int errorCode, String errorMsg) {
                        // A receive failure tears down and moves on, while a close (below) only
                        // tears down and does not advance.
                        InterViewDestoryCauly(Ad_Activity);
                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "카울리");
                    }

                    @Override
                    public void onClosedInterstitialAd(CaulyInterstitialAd inter) {
                        InterViewDestoryCauly(Ad_Activity);
                    }

                    @Override
                    public void onLeaveInterstitialAd(CaulyInterstitialAd inter) {
                    }

                    @Override
                    public void onClickInterstitialAd(CaulyInterstitialAd inter) {
                    }
                });
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /// MobWith Interstitial

    public static void MobWithInterstitialViewAd(final Activity Ad_Activity, final int AdPer, final String AdviewNo, final String AdBuy) {

        if (Ad_Activity != null) {

            int Ad_rate = new Random().nextInt(100);

            if (Ad_rate < AdPer) {
                // build() returns the configured dialog, which is stored in the static field that
                // the load callback and InterViewDestoryMobWith both read.
                mMobWith_View_InterstitialAd = new InterstitialDialog(Ad_Activity)
                        .setBackCancel(true) // 백버튼 노출 설정
                        .setType(Key.INTERSTITIAL_TYPE.NORMAL)
                        .setUnitId(AdsConfig.MOBWITH_INTERSTITIAL_UNITID).build();

                if (mMobWith_View_InterstitialAd != null) {
                    mMobWith_View_InterstitialAd.load();
                }

                mMobWith_View_InterstitialAd.setAdListener(new iInterstitialCallback() {

                    @Override
                    public void onLoadedAdInfo(final boolean isLoaded, String errorMsg) {
                        // 광고 Loaded 후 UI 동작 시 Main Thread를 탈 수 있게 처리 필요
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoaded) {
                                    // The null check catches a teardown that ran after the
                                    // callback but before the posted runnable, such as one from
                                    // onFailOpened. The dialog is shown only if it is still stored
                                    // and reports itself loaded.
                                    if (mMobWith_View_InterstitialAd != null && mMobWith_View_InterstitialAd.isLoaded()) {
                                        mMobWith_View_InterstitialAd.show();
                                    }
                                } else {
                                    // A false isLoaded is handled like a failure: teardown, then
                                    // the next slot with "인라이플" as AdBuy. That key makes an Aplus
                                    // slot that follows at slot 2 or later skip its own request.
                                    InterViewDestoryMobWith(Ad_Activity);
                                    INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "인라이플");
                                }
                            }
                        });
                    }

                    @Override
                    public void onOpened() {
                    }

                    @Override
                    public void onFailOpened() {
                        // Failing to open after a successful load also tears down and advances the
                        // waterfall.
                        InterViewDestoryMobWith(Ad_Activity);
                        INTER_AD_VIEW_AFTER(Ad_Activity, AdPer, AdviewNo, "인라이플");
                    }

                    @Override
                    public void onClosed() {
                    }

                    @Override
                    public void onClickEvent(Key.INTERSTITIAL_KEYCODE i) {
                        if (i == Key.INTERSTITIAL_KEYCODE.ADCLICK) {
                        }
                    }
                });
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void INTER_AD_VIEW(Activity Ad_Activity, String BUY, int Ad_Pre, String Ad_step, String BuySSP) {
        // Keys are matched exactly; an unknown key matches no case, so nothing is requested and
        // the chain stops at this slot. BUY must not be null, since a switch on a null String
        // throws NullPointerException. Ad_step is the slot number as a string, and BuySSP reaches
        // the network method as its AdBuy.
        switch (BUY) {
            case "카울리":
                CaulyInterstitialViewAd(Ad_Activity, Ad_Pre, Ad_step, BuySSP);
                break;
            case "인라이플":
                MobWithInterstitialViewAd(Ad_Activity, Ad_Pre, Ad_step, BuySSP);
                break;
            case "메조":
                AplusInterstitialViewAd(Ad_Activity, Ad_Pre, Ad_step, BuySSP);
                break;
            case "애드팝콘":
                AdPopCornInterstitialAd(Ad_Activity, Ad_Pre, Ad_step, BuySSP);
                break;
            case "애드믹서":
                AdmixerInterstitialViewAd(Ad_Activity, Ad_Pre, Ad_step, BuySSP);
                break;
        }
    }

    public static void INTER_AD_VIEW_AFTER(Activity Ad_Activity, int AdPer, String AdviewNo, String AdBuy) {
        ///환경설정
        mPreferenceManager = AppPrefs.getInstance(Ad_Activity);
        // AppPrefs is fetched again on every call, and the returned slot list must be non-null for
        // the getters below.
        AdinterList AdViewList = mPreferenceManager.getAdInterArraylist();

        // Maps the slot that just failed to the one after it: "1" goes to slot 2, "2" to 3, "3" to
        // 4 and "4" to 5, while "5" or any other value hits default and ends the chain. AdPer is
        // passed on unchanged, so each slot rolls on its own: with AdPer 50, reaching a request at
        // slot 3 after two failures still needs a fresh draw below 50 there.
        switch (AdviewNo) {
            case "1":
                INTER_AD_VIEW(Ad_Activity, AdViewList.getAdViewNo2(), AdPer, "2", AdBuy);
                break;
            case "2":
                INTER_AD_VIEW(Ad_Activity, AdViewList.getAdViewNo3(), AdPer, "3", AdBuy);
                break;
            case "3":
                INTER_AD_VIEW(Ad_Activity, AdViewList.getAdViewNo4(), AdPer, "4", AdBuy);
                break;
            case "4":
                INTER_AD_VIEW(Ad_Activity, AdViewList.getAdViewNo5(), AdPer, "5", AdBuy);
                break;
            default:
                break;
        }
    }

    //////////////////////////   애드 믹서   //////////////////////////

    public static void InterViewDestoryAdmixer(Activity Ad_Activity) {
        // With the null check, a second call after the field is cleared does nothing.
        // stopInterstitial runs before closeInterstitial, then the field is nulled so
        // AdmixerInterstitialViewAd can build a new instance.
        if (mAdmixer_View_InterstitialAd != null) {
            mAdmixer_View_InterstitialAd.stopInterstitial();
            mAdmixer_View_InterstitialAd.closeInterstitial();
            mAdmixer_View_InterstitialAd = null;
        }
    }

    //////////////////////////   애드 팝콘   //////////////////////////

    public static void InterViewDestoryAdPopCorn(Activity Ad_Activity) {
        // Nulling the field after destroy() makes the identity check in OnInterstitialLoaded fail
        // for this instance, so a late load is not shown.
        if (mAdPopcorn_View_SSPInterstitialAd != null) {
            mAdPopcorn_View_SSPInterstitialAd.destroy();
            mAdPopcorn_View_SSPInterstitialAd = null;
        }
    }


    //////////////////////////   AD Plus   //////////////////////////

    public static void InterViewDestoryValnozo(Activity Ad_Activity) {
        // Also resets the shared AplusCode.NO_AD flag, but only when a page was stored.
        if (mValnozo_View_Interstitial_AdManPage != null) {
            mValnozo_View_Interstitial_AdManPage.onDestroy();
            mValnozo_View_Interstitial_AdManPage = null;
            AplusCode.NO_AD = "";
        }
    }

    //////////////////////////   MobWith   ////////////////////////// 

    public static void InterViewDestoryMobWith(Activity Ad_Activity) {
        // Nulling the field makes the posted load runnable skip show() for this dialog.
        if (mMobWith_View_InterstitialAd != null) {
            mMobWith_View_InterstitialAd.close();
            mMobWith_View_InterstitialAd = null;
        }
    }

    //////////////////////////   Cauly   //////////////////////////

    public static void InterViewDestoryCauly(Activity Ad_Activity) {
        // Cancels the ad, clears the field and lowers the display flag together; when no instance
        // is stored, the flag keeps its current value.
        if (mCauly_View_InterstitialAd != null) {
            mCauly_View_InterstitialAd.cancel(); // 인터스티셜 Cancel
            mCauly_View_InterstitialAd = null;
            mCauly_View_showInterstitial = false; // 전면 광고 상태 변경
        }
    }


}
