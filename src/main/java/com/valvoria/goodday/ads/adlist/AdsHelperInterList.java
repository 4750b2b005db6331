/*
 * Runs an interstitial-ad waterfall across five ad SDKs. INTER_AD_LIST maps a network name to one
 * of five loader methods, and each loader makes a random draw against percent before it builds and
 * requests its ad. On failure, a loader's callbacks tear the ad down and call INTER_AD_LIST_AFTER,
 * which reads the saved slot list from AppPrefs and calls INTER_AD_LIST with the next slot's
 * network. All state lives in static fields, one current ad per network, so each new request
 * replaces the previous reference. The chain position travels as the adListNo string "1" to "5",
 * and adType carries the name of the network that failed last.
 */
package com.valvoria.goodday.ads.adlist;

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
import java.util.Random;

import app.prefs.AppPrefs;

// 리스트 광고

/**
 * 인터스티셜 광고에 대한 일종의 매니저이며,
 * 광고사 로딩 실패시 설정된 리스트 순서대로 다음 광고사 호출을 시도한다.
 */

public class AdsHelperInterList implements Serializable {
    /**
     * Reassigned from AppPrefs on every INTER_AD_LIST_AFTER call and read only there.
     */
    private static AppPrefs mPreferenceManager;

    public static CaulyInterstitialAd mCauly_List_InterstitialAd = null;
    /**
     * True from the Cauly request until InterListDestoryCauly clears it; onReceiveInterstitialAd
     * shows the ad only while it is true and cancels it otherwise.
     */
    private static boolean mCauly_List_showInterstitial = false;

    /**
     * Non-null while an Admixer ad is pending or shown. Only the close event, a failed load or
     * another destroy call frees it for the next request.
     */
    public static InterstitialAd mAdmixer_List_InterstitialAd = null;

    public static AdManPage mValnozo_List_Interstitial_AdManPage;

    private static AdPopcornSSPInterstitialAd mAdPopcorn_List_SSPInterstitialAd;

    public static InterstitialDialog mMobWith_List_InterstitialAd;

    /**
     * The AdPopcorn callbacks read the ad through this getter and show it only while it is still
     * the instance created with them.
     */
    static AdPopcornSSPInterstitialAd getAdPopcornInterstitialAd() {
        return mAdPopcorn_List_SSPInterstitialAd;
    }

    static boolean isCaulyShowInterstitial() {
        return mCauly_List_showInterstitial;
    }


    // 애드팝콘 광고 불러오기
    public static void AdPopCornInterstitialAd(final Activity activity, final int percent, final String adListNo, final String adType) {
        if (activity != null) {
            // nextInt(100) draws 0 to 99, so percent 30 passes 30 of 100 draws, percent 0 never
            // passes and percent 100 always passes. A failed draw ends the waterfall here, and no
            // next network is tried.
            if(new Random().nextInt(100) < percent){
                mAdPopcorn_List_SSPInterstitialAd = new AdPopcornSSPInterstitialAd(activity);
                mAdPopcorn_List_SSPInterstitialAd.setPlacementId(AdsConfig.ADPOPCORN_INTERSTITIAL_CODE);
                mAdPopcorn_List_SSPInterstitialAd.loadAd();

                HashMap<String, Object> customExtras = new HashMap<String, Object>();
                customExtras.put("backgroundColor", Color.parseColor("#99000000"));
                mAdPopcorn_List_SSPInterstitialAd.setCustomExtras(customExtras);
                mAdPopcorn_List_SSPInterstitialAd.setCurrentActivity(activity);
                // Kept in a local so the callbacks compare against this exact instance; once a
                // destroy has nulled the field or a later call has replaced it,
                // OnInterstitialLoaded shows nothing.
                final AdPopcornSSPInterstitialAd popcornAd = mAdPopcorn_List_SSPInterstitialAd;
                mAdPopcorn_List_SSPInterstitialAd.setInterstitialEventCallbackListener(new IInterstitialEventCallbackListener() {
                    @Override
                    public void OnInterstitialLoaded() {
                        if (popcornAd == getAdPopcornInterstitialAd() && popcornAd.isLoaded()){
                            popcornAd.showAd();
                        }
                    }
                    @Override
                    public void OnInterstitialClosed(int closeType) {

                    }
                    @Override
                    public void OnInterstitialOpened() {

                    }
                    @Override
                    public void OnInterstitialClicked() {

                    }
                    @Override
                    public void OnInterstitialReceiveFailed(SSPErrorCode error) {
                        // Destroying first releases the failed instance and leaves the static
                        // field null before the next network starts.
                        InterListDestoryAdPopCorn(activity);
                        INTER_AD_LIST_AFTER(activity, percent, adListNo, "애드팝콘");
                    }

                    @Override
                    public void OnInterstitialOpenFailed(SSPErrorCode error) {
                        InterListDestoryAdPopCorn(activity);
                        INTER_AD_LIST_AFTER(activity, percent, adListNo, "애드팝콘");
                    }
                });
            }
        }
    }

    // 애드믹서 광고 불러오기
    @SuppressLint("LongLogTag")
    public static void AdmixerInterstitialAd(final Activity activity, final int percent, final String adListNo, final String adType) {
        if (activity != null) {
            // Same 0 to 99 draw as in AdPopCornInterstitialAd.
            if(new Random().nextInt(100) < percent){
                // A second call while an earlier Admixer ad is still held returns here, starting
                // nothing and not advancing the list either.
                if (mAdmixer_List_InterstitialAd != null) {
                    return;
                }

                mAdmixer_List_InterstitialAd = new InterstitialAd(activity);
                AdInfo mAdinfo = new AdInfo.Builder(AdsConfig.ADUNIT_ID_INTERSTITIAL_BANNER)
                        .interstitialTimeout(0)	//노출 비활성화 대기시간(초) 0==실행안함
                        .maxRetryCountInSlot(0)	//다른슬롯으로 재시도 할 수 있는 최대횟수 0 == 모든 Slot
                        .isUseBackgroundAlpha(true)	//백그라운드클릭시 enable 옵션.
                        .isRetry(false)
                        .setIsUseMediation(true)
                        .interstitialAdType(AdInfo.InterstitialAdType.Basic)
                        .build();

                mAdmixer_List_InterstitialAd.setAdInfo(mAdinfo);
                mAdmixer_List_InterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onReceivedAd(String SLOT_NO, Object mAdapter) {
                        //여기서는 처리되는 부분이 없음 여기까지 왔다는 것은 광고가 불로오기됨을 의미

                    }

                    @Override
                    public void onFailedToReceiveAd(Object mAdapter, String SLOT_NO, int Error_CODE, String Error_REASON) {
                        // A failure reported with the slot name "AdMixer" leaves the ad in place
                        // and does not advance the list; any other slot name tears it down and
                        // moves to the next network.
                        if (!SLOT_NO.equals("AdMixer")) {
                            InterListDestoryAdmixer(activity);
                            INTER_AD_LIST_AFTER(activity, percent, adListNo, "애드믹서");
                        }
                    }

                    @Override
                    public void onEventAd(Object mAdapter, AdEvent mEvent) {
                        switch (mEvent) {
                            case CLOSE:
                                // Interstitial 광고가 Close 됐을 때
                                InterListDestoryAdmixer(activity);
                                break;
                            default:
                                break;
                        }
                    }
                });
                mAdmixer_List_InterstitialAd.startInterstitial();
            }
        }
    }

    // 메조 광고 불러오기
    @SuppressLint("HandlerLeak")
    public static void AplusInterstitialAd(final Activity activity, final int percent, final String adListNo, final String adType) {
        if (activity != null) {
            if(new Random().nextInt(100) < percent) {
                AdData adData = new AdData();
                adData.major("interbannerid", "2", Integer.parseInt(AdsConfig.APLUS_PUBLISHER_ID)
                        , Integer.parseInt(AdsConfig.APLUS_MEDIA_ID), Integer.parseInt(AdsConfig.APLUS_SECTION_INTERSTITIAL_ID),
                        "https://play.google.com/store/apps/details?id=com.valvoria.goodday",
                        activity.getApplication().getPackageName(),
                        activity.getApplication().getString(R.string.app_name),
                        0, 0);
                adData.setUserAgeLevel(1);
                adData.isPermission("0");
                adData.setPopup("1");
                adData.setIsInLayout("0");
                // The page is built and given its listener before the skip check below, so the
                // skip path must release it through InterListDestoryValnozo, which also resets
                // AplusCode.NO_AD.
                mValnozo_List_Interstitial_AdManPage = new AdManPage(activity);
                mValnozo_List_Interstitial_AdManPage.setAutoFinish("1");

                mValnozo_List_Interstitial_AdManPage.setData(adData, new ValnoZoListener(activity, percent, adListNo));
                // 인라이플 다음 순서에서는 메조를 건너뛰고 다음 광고사 호출
                if(!adListNo.equals("1") && adType.equals("인라이플")) {
                    InterListDestoryValnozo(activity);
                    INTER_AD_LIST_AFTER(activity, percent, adListNo, "메조");
                } else {
                    if (mValnozo_List_Interstitial_AdManPage != null) {
                        // Handler() with no arguments binds to the calling thread's Looper, so
                        // this path needs a thread that has one, such as the main thread.
                        mValnozo_List_Interstitial_AdManPage.request(new Handler());
                    }
                }
            }
        }
    }

    // 모비위드 광고 불러오기
    public static void MobWithInterstitialAd(final Activity activity, final int percent, final String adListNo, final String adType) {
        if (activity != null) {
            if(new Random().nextInt(100) < percent){
                //MobWith interstitial
                mMobWith_List_InterstitialAd = new InterstitialDialog(activity)
                        .setBackCancel(true)
                        .setType(Key.INTERSTITIAL_TYPE.NORMAL)
                        .setUnitId(AdsConfig.MOBWITH_INTERSTITIAL_UNITID)
                        .build();
                if(null != mMobWith_List_InterstitialAd) {
                    mMobWith_List_InterstitialAd.load();
                }
                // The listener keeps percent and adListNo so its load and open callbacks can
                // continue the list from this slot.
                mMobWith_List_InterstitialAd.setAdListener(new MobWithListener(activity, percent, adListNo));
            }
        }
    }

    // 카울리 광고 불러오기
    public static void CaulyInterstitialAd(final Activity activity, final int percent, final String adListNo, final String adType) {
        if (activity != null) {
            if(new Random().nextInt(100) < percent){
                CaulyAdInfo mCaulyAdInfo = new CaulyAdInfoBuilder(AdsConfig.CAULY_INTERSTITIAL_UNITID).build();
                mCauly_List_InterstitialAd = new CaulyInterstitialAd();
                mCauly_List_InterstitialAd.setAdInfo(mCaulyAdInfo);

                mCauly_List_InterstitialAd.requestInterstitialAd(activity); // Activity

                mCauly_List_showInterstitial = true;
                mCauly_List_InterstitialAd.setInterstialAdListener(new CaulyInterstitialAdListener() {
                    @Override
                    public void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd) {
                        // A non-chargeable ad is cancelled and the next network is tried, and
                        // nothing more is done here.
                        if (isChargeableAd == false) {
                            ad.cancel();
                            InterListDestoryCauly(activity);
                            INTER_AD_LIST_AFTER(activity, percent, adListNo, "카울리");
                            return;
                        }
                        if (isCaulyShowInterstitial()){
                            ad.show();
                        } else {
                            ad.cancel();
                        }
                    }

                    @Override
                    public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errCode, final String errMsg) {
                        InterListDestoryCauly(activity);
                        INTER_AD_LIST_AFTER(activity, percent, adListNo, "카울리");
                    }

                    @Override
                    public void onLeaveInterstitialAd(CaulyInterstitialAd ad) {

                    }
                    @Override
                    public void onClosedInterstitialAd(CaulyInterstitialAd ad) {
                        // Closing only releases the ad; a shown ad ends the chain without
                        // advancing.
                        InterListDestoryCauly(activity);
                    }
                    @Override
                    public void onClickInterstitialAd(CaulyInterstitialAd ad) {

                    }
                });
            }
        }
    }

    // 광고사 이름에 따라 해당 광고사의 전면 광고 호출
    public static void INTER_AD_LIST(Activity activity, String adname, int percent, String adListNo, String adType){
        // A name that matches none of the five cases does nothing, which ends the chain. Every
        // loader gets the same percent, so each slot makes its own draw with the same odds.
        switch (adname) {
            case "카울리":
                CaulyInterstitialAd(activity, percent, adListNo, adType);
                break;

            case "애드믹서":
                AdmixerInterstitialAd(activity, percent, adListNo, adType);
                break;

            case "메조":
                AplusInterstitialAd(activity, percent, adListNo, adType);
                break;

            case "애드팝콘":
                AdPopCornInterstitialAd(activity, percent, adListNo, adType);
                break;

            case "인라이플":
                MobWithInterstitialAd(activity, percent, adListNo, adType);
                break;
        }
    }

    /**
     * Maps the current slot to the next one. For example, adListNo "2" looks up slot 3's name
     * through getAdListNo3 and passes "3" on. A call from slot "5", or any other value, matches no
     * case, so the waterfall stops after at most five networks.
     */
    public static void INTER_AD_LIST_AFTER(Activity activity, int percent, String adListNo, String adType) {
        mPreferenceManager = AppPrefs.getInstance(activity);
        AdinterList nas = mPreferenceManager.getAdInterArraylist();
        switch (adListNo){
            case "1":
                INTER_AD_LIST(activity, nas.getAdListNo2(), percent, "2", adType);
                break;

            case "2":
                INTER_AD_LIST(activity, nas.getAdListNo3(), percent, "3", adType);
                break;

            case "3":
                INTER_AD_LIST(activity, nas.getAdListNo4(), percent, "4", adType);
                break;

            case "4":
                INTER_AD_LIST(activity, nas.getAdListNo5(), percent, "5", adType);
                break;

        }
    }

    //인터 리스트 삭제
    public static void InterListDestoryAdPopCorn(Activity activity) {
        // Each destroy method acts only on the first call after a request, because later calls
        // find the field already null.
        if (mAdPopcorn_List_SSPInterstitialAd != null) {
            mAdPopcorn_List_SSPInterstitialAd.destroy();
            mAdPopcorn_List_SSPInterstitialAd = null;
        }
    }

    public static void InterListDestoryAdmixer(Activity activity) {
        if (mAdmixer_List_InterstitialAd != null) {
            // Both stop and close run before the reference is dropped, so the pending request and
            // any open ad are ended.
            mAdmixer_List_InterstitialAd.stopInterstitial();
            mAdmixer_List_InterstitialAd.closeInterstitial();
            mAdmixer_List_InterstitialAd = null;
        }
    }


    public static void InterListDestoryValnozo(Activity activity) {
        if (mValnozo_List_Interstitial_AdManPage != null) {
            mValnozo_List_Interstitial_AdManPage.onDestroy();
            mValnozo_List_Interstitial_AdManPage = null;
            // Resets the shared flag that the Valnozo listener and handlers check, but only when a
            // page still existed.
            AplusCode.NO_AD = "";
        }
    }

    public static void InterListDestoryMobWith(Activity activity) {
        if (mMobWith_List_InterstitialAd != null) {
            mMobWith_List_InterstitialAd.close();
            mMobWith_List_InterstitialAd = null;
        }
    }

    public static void InterListDestoryCauly(Activity activity) {
        if (mCauly_List_InterstitialAd != null) {
            mCauly_List_InterstitialAd.cancel();
            mCauly_List_InterstitialAd = null;
            // After this reset, a receive callback that arrives later cancels its ad, unless a
            // newer request has set the flag again.
            mCauly_List_showInterstitial = false;
        }
    }
}
