/*
 * Runs a waterfall of interstitial ads across several ad SDKs, one slot at a time. INTER_AD_BACK
 * picks the SDK for a slot from its network label. Each SDK method rolls a percent chance, builds
 * its ad into a static field and requests it. Failure callbacks that give up on an SDK tear its ad
 * down and call INTER_AD_BACK_AFTER, which reads the next slot's label from AppPrefs and
 * dispatches it, so slots run in order from "1" to "5". Each static field holds the current ad for
 * one SDK, and the matching InterBackDestory method releases it and sets it to null.
 */
package com.valvoria.goodday.ads.adlistback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;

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
import com.mitetix.admixerssp.ads.AdEvent;
import com.mitetix.admixerssp.ads.AdInfo;
import com.mitetix.admixerssp.ads.AdListener;
import com.mitetix.admixerssp.ads.InterstitialAd;

import valnozo.view.AdManPage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.prefs.AppPrefs;

public class AdsHelperInterBack implements Serializable {

        /**
         * Raised when a Cauly request starts and lowered only by InterBackDestoryCauly. The
         * receive callback shows a chargeable ad only while it is still raised, so a teardown in
         * between cancels the ad instead.
         */
        private static boolean mCauly_Back_showInterstitial;

        static boolean isCaulyShowing() {

            return mCauly_Back_showInterstitial;
        }

    /**
     * Each call to CaulyInterstitialBackAd assigns a fresh instance here, and
     * InterBackDestoryCauly cancels it and sets it to null.
     */
    public static CaulyInterstitialAd mCauly_Back_InterstitialAd;

    /**
     * Requests a Cauly interstitial for slot stradNo. It moves to the next slot on failure, shows
     * the ad on success and tears it down on close. If the roll misses, nothing is requested and
     * INTER_AD_BACK_AFTER is never called, so the waterfall stops at this slot. The same holds for
     * every SDK method below.
     */
    public static void CaulyInterstitialBackAd(final android.app.Activity activity, final int percent, final String stradNo, String strAdNet) {
                    if(activity != null){ // 오류 방지
                        // nextInt(100) gives 0..99, so percent 30 passes for 0..29, which is 30
                        // of 100 values. Percent 0 never shows, and percent 100 always shows.
                        int random=new Random().nextInt(100);
                        if(random<percent){ // 노출수
                            String appCode = AdsConfig.CAULY_INTERSTITIAL_UNITID;
                            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(appCode).build();
                            mCauly_Back_InterstitialAd = new CaulyInterstitialAd();
                            mCauly_Back_InterstitialAd.setAdInfo(adInfo);
                            mCauly_Back_InterstitialAd.requestInterstitialAd(activity);
                            // Set after the request so the listener's show/cancel check reads it;
                            // a teardown before the ad arrives lowers it again.
                            mCauly_Back_showInterstitial = true;

                            mCauly_Back_InterstitialAd.setInterstialAdListener(new CaulyInterstitialAdListener() {
                                @Override
                                public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean isChargeableAd) {
                                    // A non-chargeable ad counts as a failure. It is cancelled and
                                    // the next slot is requested, and nothing more is done here.
                                    if (!isChargeableAd) { // 광고 실패
                                        caulyInterstitialAd.cancel();

                                        // Teardown must come before advancing. INTER_AD_BACK_AFTER
                                        // can start the next slot synchronously, and if that slot
                                        // is Cauly again it assigns a new instance to the same
                                        // static field. Destroying afterwards would cancel that
                                        // new ad.
                                        InterBackDestoryCauly(activity);
                                        INTER_AD_BACK_AFTER(activity, percent, stradNo, "카울리");
                                        return;
                                    }
                                    // Only a chargeable ad reaches this check.
                                    if (isCaulyShowing()) {
                                        caulyInterstitialAd.show();
                                    } else {
                                        caulyInterstitialAd.cancel();
                                    }
                                }

                                @Override
                                public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int errCode, String errMsg) {

                                        // Same teardown-then-advance path as a non-chargeable ad,
                                        // continuing from this slot's number.
                                        InterBackDestoryCauly(activity);
                                        INTER_AD_BACK_AFTER(activity, percent, stradNo, "카울리");

                                }
                                @Override
                                public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
                                    // Closing only tears down. Once an ad has been shown, the
                                    // waterfall does not continue.
                                    InterBackDestoryCauly(activity);
                                }

                                @Override
                                public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {

                                }
                                    // 클릭이벤트
                                @Override
                                public void onClickInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {

                                }
                            });
                        }
                    }
                }


    /**
     * Reassigned from AppPrefs.getInstance on every INTER_AD_BACK_AFTER call.
     */
    private static AppPrefs mPreferenceManager;

    /**
     * Dispatches one slot by its network label. A label that matches no case does nothing, which
     * ends the waterfall. strAdNet carries the label of the network that gave up on the previous
     * slot, and only the AplusInterstitialBackAd path reads it.
     */
    public static void INTER_AD_BACK(Activity activity, String strCurrent, int percent, String stradNo, String strAdNet) {
                            switch (strCurrent) {
                                case "카울리":
                                    CaulyInterstitialBackAd(activity, percent, stradNo, strAdNet);
                                    break;
                                case "애드팝콘":
                                    AdPopCornInterstitialAd(activity, percent, stradNo, strAdNet);
                                    break;
                                case "애드믹서":
                                    AdmixerInterstitialBackAd(activity, percent, stradNo, strAdNet);
                                    break;
                                case "메조":
                                    AplusInterstitialBackAd(activity, percent, stradNo, strAdNet);
                                    break;
                                case "인라이플":
                                    MobWithInterstitialBackAd(activity, percent, stradNo, strAdNet);
                                    break;
                                default:
                                    break;
                            }
                        }

    /**
     * Advances from the slot that just gave up to the next one in the saved AdinterList. Example:
     * strAdNo "2" reads getAdListBackNo3() and dispatches it as slot "3". Slot "5", or any other
     * value, matches no case, so at most five slots run. percent is forwarded unchanged, so each
     * slot makes its own fresh roll. adNet becomes the next call's strAdNet.
     */
    public static void INTER_AD_BACK_AFTER(Activity activity, int percent, String strAdNo, String adNet) {
        mPreferenceManager = AppPrefs.getInstance(activity);
        AdinterList adInterList = mPreferenceManager.getAdInterArraylist();
        switch (strAdNo) {
            case "1":
                INTER_AD_BACK(activity, adInterList.getAdListBackNo2(), percent, "2", adNet);
                break;
            case "2":
                INTER_AD_BACK(activity, adInterList.getAdListBackNo3(), percent, "3", adNet);
                break;
            case "3":
                INTER_AD_BACK(activity, adInterList.getAdListBackNo4(), percent, "4", adNet);
                break;
            case "4":
                INTER_AD_BACK(activity, adInterList.getAdListBackNo5(), percent, "5", adNet);

                break;
            default:
                break;
        }
    }

        /**
         * A second call finds the field null and does nothing. The show flag is lowered only
         * inside this null check.
         */
        public static void InterBackDestoryCauly(Activity activity) {

            if (mCauly_Back_InterstitialAd != null) {
                mCauly_Back_InterstitialAd.cancel();
                mCauly_Back_InterstitialAd = null;
                mCauly_Back_showInterstitial = false;
            }
        }

        /**
         * Current MobWith dialog. MobWithLoadRunnable reads this field directly to decide whether
         * to show.
         */
        public static InterstitialDialog mMobWith_Back_InterstitialAd;

        /**
         * Builds and loads a MobWith dialog interstitial for slot stradNo. MobWithAdCallback
         * receives this slot's number, so its failures resume the waterfall from here.
         */
        public static void MobWithInterstitialBackAd(final android.app.Activity activity, final int percent, final String stradNo, String strAdNet) {
            if(activity != null){ // 강제종료 오류 방지
                int random=new Random().nextInt(100);
                if(random<percent){ // 노출
        mMobWith_Back_InterstitialAd = new InterstitialDialog(activity)
                .setBackCancel(true)
                .setType(Key.INTERSTITIAL_TYPE.NORMAL)
                .setUnitId(AdsConfig.MOBWITH_INTERSTITIAL_UNITID)
                .build();

        if (mMobWith_Back_InterstitialAd != null) {
            mMobWith_Back_InterstitialAd.load();
        }

        mMobWith_Back_InterstitialAd.setAdListener(new MobWithAdCallback(activity, percent, stradNo));
    }
    }}
    /**
     * After this runs, a late successful load finds the field null, and MobWithLoadRunnable shows
     * nothing.
     */
    public static void InterBackDestoryMobWith(Activity activity) {
        if (mMobWith_Back_InterstitialAd != null) {
            mMobWith_Back_InterstitialAd.close();
            mMobWith_Back_InterstitialAd = null;
        }
    }

        /**
         * Current Admixer interstitial, replaced on each call and cleared by
         * InterBackDestoryAdmixer.
         */
        public static InterstitialAd mAdmixer_Back_InterstitialAd;

        /**
         * Starts an Admixer interstitial for slot stradNo. Only the CLOSE event tears it down;
         * other events fall to the default case.
         */
        @SuppressLint("LongLogTag")
        public static void AdmixerInterstitialBackAd(final android.app.Activity activity, final int percent, final String stradNo, String strAdNet) {
            if(activity != null){ // 강제종료 오류 방지
                int random=new Random().nextInt(100);
                if(random<percent){ // 노출수
                    mAdmixer_Back_InterstitialAd = new InterstitialAd(activity);

                    // AdInfo 설정
                    AdInfo adInfo = new AdInfo.Builder(AdsConfig.ADUNIT_ID_INTERSTITIAL_BANNER)
                            .interstitialTimeout(0)
                            .maxRetryCountInSlot(0)
                            .isUseBackgroundAlpha(Boolean.TRUE)
                            .isRetry(Boolean.FALSE)
                            .setIsUseMediation(true)
                            .interstitialAdType(AdInfo.InterstitialAdType.Basic)
                            .build();

                    // AdInfo 적용
                    mAdmixer_Back_InterstitialAd.setAdInfo(adInfo);

                    // AdListener 설정
                    mAdmixer_Back_InterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onEventAd(Object obj, AdEvent adEvent) {
                            switch (adEvent) {
                                case CLOSE:
                                    InterBackDestoryAdmixer(activity);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onReceivedAd(String str, Object obj) {
                        }

                        @Override
                        public void onFailedToReceiveAd(Object obj, String mediaType, int result, String rsltMsg) {
                            // A house-ad failure neither tears down nor advances, so the waterfall
                            // pauses at this slot. Any other media type tears down and moves on.
                            if (mediaType.equals("houseAd")) {

                            } else {
                                // Teardown before advancing, for the same reason as the Cauly
                                // path: the next slot may assign a new instance to this same
                                // field.
                                InterBackDestoryAdmixer(activity);
                                INTER_AD_BACK_AFTER(activity, percent, stradNo, "애드믹서");
                            }

                        }

                    });
                    // Starts the request only after the AdInfo and the listener are attached.
                    mAdmixer_Back_InterstitialAd.startInterstitial();

                }
            }

        }

        /**
         * Stops and closes before clearing the field. A second call finds null and does nothing.
         */
        public static void InterBackDestoryAdmixer(Activity activity) {
            if (mAdmixer_Back_InterstitialAd != null) {
                mAdmixer_Back_InterstitialAd.stopInterstitial();
                mAdmixer_Back_InterstitialAd.closeInterstitial();
                mAdmixer_Back_InterstitialAd = null;
            }
        }

        /**
         * Current AdPopcorn interstitial. The loaded callback compares its own captured instance
         * against this field.
         */
        public static AdPopcornSSPInterstitialAd mAdPopcorn_Back_SSPInterstitialAd;

        /**
         * Requests an AdPopcorn SSP interstitial for slot stradNo. Both receive and open failures
         * tear down and advance; closing only tears down.
         */
        public static void AdPopCornInterstitialAd(Activity activity, int percent, String stradNo, String adNet) {
            if(activity != null){ // 강제종료 오류 방지
                int random=new Random().nextInt(100);
                if(random<percent){ // 노출수
                    mAdPopcorn_Back_SSPInterstitialAd = new AdPopcornSSPInterstitialAd(activity);
                    mAdPopcorn_Back_SSPInterstitialAd.setPlacementId(AdsConfig.ADPOPCORN_INTERSTITIAL_CODE);
                    mAdPopcorn_Back_SSPInterstitialAd.loadAd();

                        Map<String, Object> extraInfo = new HashMap<String, Object>();
                        // Color.parseColor turns the #AARRGGBB string into an ARGB int, passed as
                        // the backgroundColor extra.
                        int backColor = Color.parseColor("#99000000");
                    //front ui 배경색상을 설정합니다.
                    extraInfo.put("backgroundColor", backColor);

                    mAdPopcorn_Back_SSPInterstitialAd.setCustomExtras(extraInfo);
                    //show ad on Activity
                    mAdPopcorn_Back_SSPInterstitialAd.setCurrentActivity(activity);
                    // Captured so OnInterstitialLoaded can check whether the static field still
                    // holds this exact instance.
                    final AdPopcornSSPInterstitialAd popcornAd = mAdPopcorn_Back_SSPInterstitialAd;
                    mAdPopcorn_Back_SSPInterstitialAd.setInterstitialEventCallbackListener(new IInterstitialEventCallbackListener() {
                        @Override
                        public void OnInterstitialLoaded() {
                            // Shows only if this instance is still current and loaded. A teardown
                            // or replacement in between skips the show.
                            if(popcornAd == mAdPopcorn_Back_SSPInterstitialAd && popcornAd.isLoaded()){
                                popcornAd.showAd();
                            }
                        }
                        @Override
                        public void OnInterstitialReceiveFailed(SSPErrorCode errorCode) {

                            // Teardown first, then advance, so a new AdPopcorn ad in the next slot
                            // is not destroyed by this cleanup.
                            InterBackDestoryAdPopCorn(activity);
                            INTER_AD_BACK_AFTER(activity,percent,stradNo,"애드팝콘");
                        }

                        @Override
                        public void OnInterstitialOpenFailed(SSPErrorCode errorCode) {

                            // An open failure is handled like a receive failure: the ad is torn
                            // down and the waterfall moves to the next slot.
                            InterBackDestoryAdPopCorn(activity);
                            INTER_AD_BACK_AFTER(activity,percent,stradNo,"애드팝콘");
                        }
                        @Override
                        public void OnInterstitialOpened() {

                        }
                        @Override
                        public void OnInterstitialClicked() {

                        }
                        // Closing destroys the ad and clears the field.
                        @Override
                        public void OnInterstitialClosed(int errorCode) {
                            InterBackDestoryAdPopCorn(activity);
                        }
                    });

                }
            }

        }

        /**
         * Destroys the ad and clears the field. A second call finds null and does nothing.
         */
        public static void InterBackDestoryAdPopCorn(Activity activity) {
            if (mAdPopcorn_Back_SSPInterstitialAd != null) {
                mAdPopcorn_Back_SSPInterstitialAd.destroy();
                mAdPopcorn_Back_SSPInterstitialAd = null;
            }
        }

        /**
         * Current AdManPage for the page-based interstitial. InterBackDestoryValnozo destroys it
         * and clears AplusCode.NO_AD.
         */
        public static AdManPage mValnozo_Back_Interstitial_AdManPage;

        /**
         * Sets up an AdManPage interstitial for slot stradNo. AplusInterAdListener, not this
         * method, advances the waterfall when the page reports no ad.
         */
        @SuppressLint("HandlerLeak")
        public static void AplusInterstitialBackAd(final android.app.Activity activity, final int percent, final String stradNo, String strAdNet) {

            if (activity != null) { // 강제종료 오류 방지
                int random = new Random().nextInt(100);
                    if (random < percent) { // 노출수


                    //애드맨플러스 에드피아 광고세팅 시작

                    AdData ad = new AdData();
                    // Each AdsConfig ID goes through Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException before any page is built.
                    ad.major("interbannerid", "2", Integer.parseInt(AdsConfig.APLUS_PUBLISHER_ID), Integer.parseInt(AdsConfig.APLUS_MEDIA_ID), Integer.parseInt(AdsConfig.APLUS_SECTION_INTERSTITIAL_ID),"https://play.google.com/store/apps/details?id=com.example.app", activity.getApplication().getPackageName(), activity.getApplication().getString(R.string.app_name), 0, 0);
                    ad.setUserAgeLevel(1);
                    ad.isPermission("0");//0:비동의 1:동의

                    ad.setPopup("1");

                    ad.setIsInLayout("0");

                    mValnozo_Back_Interstitial_AdManPage = new AdManPage(activity);

                    mValnozo_Back_Interstitial_AdManPage.setAutoFinish("1");

                    // The listener keeps the activity, percent and slot so its callbacks can
                    // resume the waterfall from this slot.
                    mValnozo_Back_Interstitial_AdManPage.setData(ad, new AplusInterAdListener(activity, percent, stradNo));
                    //애드피아 광고 세팅 끝

                    // 첫 순번이 아니고 직전 네트워크가 인라이플이면 바로 다음 순번으로 넘김
                    if(!stradNo.equals("1")&&strAdNet.equals("인라이플")){

                        // Example: a MobWith failure in slot "2" passes "인라이플" on. If slot "3"
                        // maps here, the page just configured is destroyed and slot "4" runs
                        // without a request. This call passes "메조", so the next slot does not skip
                        // for the same reason.
                        InterBackDestoryValnozo(activity);
                        INTER_AD_BACK_AFTER(activity,percent,stradNo,"메조");

                    }else {

                        if (mValnozo_Back_Interstitial_AdManPage != null) {
                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one, such as the main thread.
                            mValnozo_Back_Interstitial_AdManPage.request(new Handler());
                        }
                    }

                        }
                    }

        }


        /**
         * NO_AD is cleared only when a page existed. The Aplus listener and handlers also reset it
         * themselves before advancing.
         */
        public static void InterBackDestoryValnozo(Activity activity) {
            if (mValnozo_Back_Interstitial_AdManPage != null) {
                mValnozo_Back_Interstitial_AdManPage.onDestroy();
                mValnozo_Back_Interstitial_AdManPage = null;
                AplusCode.NO_AD = "";
            }
        }



}
