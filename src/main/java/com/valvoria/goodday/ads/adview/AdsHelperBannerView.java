/*
 * Runs a banner-ad waterfall for one screen. BANNER_AD_VIEW picks one of five network loaders by
 * name. Each loader draws a random number against view_probability, builds or finds that network's
 * banner view and registers listeners. When a network reports a miss, its listener tears the view
 * down and calls BANNER_AD_VIEW_AFTER, which reads the network configured for the next slot from
 * AppPrefs and calls BANNER_AD_VIEW again, up to slot 5. All views live in static fields shared by
 * the loaders, their destroy methods and the Valnozo classes in this package, so only one banner
 * per network is tracked at a time.
 */
package com.valvoria.goodday.ads.adview;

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

/**
 * Every member is static, so the fields act as process-wide state for the current banners no
 * matter which instance, if any, is used.
 */
public class AdsHelperBannerView implements Serializable {

    /**
     * Reassigned on each BANNER_AD_VIEW_AFTER call and read only there.
     */
    private static AppPrefs mPreferenceManager;

    //애드픽콘 -----------------------------------------------------------------------------
    public static AdPopcornSSPBannerAd mAdPopcorn_View_Banner_SSPBannerAd;
    //애드픽콘 -----------------------------------------------------------------------------

    //카울리------------------------------------------------------------------------------------------------------
    private static CaulyAdView mCauly_View_Banner_xmlAdView;
    /**
     * Container that receives the CaulyAdView. BannerViewDestoryCauly empties it and sets this
     * field to null, so getCaulyBannerLayout returns null until CaulybannerAd looks the layout up
     * again.
     */
    private static RelativeLayout mCauly_View_Banner_Layout;
    //카울리------------------------------------------------------------------------------------------------------

    //애드미서 -------------------------------------------------------------------
    public static AdView mAdmixer_View_Banner_AdView;
    /**
     * Both are set by AdmixerbannerAd. BannerViewDestoryAdmixer nulls only the view; the AdInfo
     * stays until the next load replaces it.
     */
    public static AdInfo mAdmixer_View_Banner_AdInfo;
    //애드미서 -------------------------------------------------------------------

    //애드플러스 -----------------------------------------------------------------
    public static AdBannerView mValnozo_View_Banner_AdManView;
    /**
     * Read by ValnozoBannerShowRunnable, which adds the AdBannerView to this layout on a "200"
     * result. BannerViewDestoryValnozo hides the layout but never clears this reference.
     */
    public static LinearLayout mValnozo_View_Banner_Layout;
    //애드플러스 -----------------------------------------------------------------

    //모비위드 -------------------------------------------------------------------
    public static MobwithBannerView mMobwith_View_Banner_BannerView;
    /**
     * The MobwithBannerView is added to this layout only after onLoadedAdInfo reports success.
     */
    public static LinearLayout mMobWith_View_Banner_Layout;
    //모비위드 -------------------------------------------------------------------

    //메인화면 배너광고 가져오기 & 다시 로딩하기
    public static void BANNER_AD_VIEW(Activity activity, String view_name, int view_probability, String view_no, String view_first_no) {
        // Dispatches on the exact view_name string; a name matching no case does nothing, and the
        // waterfall stops there, while a null name makes the switch throw NullPointerException.
        // view_no is the slot position, "1" to "5". view_first_no reaches each loader as
        // bannerad_view_again_no, which a failing network fills with its own name; only
        // AplusbannerAd reads it.
        switch (view_name) {
            case "\uc560\ub4dc\ud31d\ucf58":
                AdPopCornbannerAd(activity, view_probability, view_no, view_first_no);
                break;
            case "\uce74\uc6b8\ub9ac":
                CaulybannerAd(activity, view_probability, view_no, view_first_no);
                break;
            case "\uc560\ub4dc\ubbf9\uc11c":
                AdmixerbannerAd(activity, view_probability, view_no, view_first_no);
                break;
            case "\uba54\uc870":
                AplusbannerAd(activity, view_probability, view_no, view_first_no);
                break;
            case "\uc778\ub77c\uc774\ud50c":
                MobWithbannerAd(activity, view_probability, view_no, view_first_no);
                break;
            default:
                break;
        }
    }


    /**
     * Advances the waterfall by one slot. ad_again_no names the slot that just missed, and the
     * call loads the network stored for the next slot, passing the number one higher. For example,
     * a miss at slot "2" loads getAdViewNo3() as slot "3"; "5" or any other value matches no case,
     * so the chain ends. The same view_probability is reused, so each later slot draws against it
     * again.
     */
    public static void BANNER_AD_VIEW_AFTER(Activity activity, int view_probability, String ad_again_no, String ad_first_no) {
        mPreferenceManager = AppPrefs.getInstance(activity);

        // Read on every step rather than kept in a field here.
        AdbannerList adBannerArraylist = mPreferenceManager.getAdBannerArraylist();

        switch (ad_again_no) {
            case "1":
                BANNER_AD_VIEW(activity, adBannerArraylist.getAdViewNo2(), view_probability, "2", ad_first_no);
                break;
            case "2":
                BANNER_AD_VIEW(activity, adBannerArraylist.getAdViewNo3(), view_probability, "3", ad_first_no);
                break;
            case "3":
                BANNER_AD_VIEW(activity, adBannerArraylist.getAdViewNo4(), view_probability, "4", ad_first_no);
                break;
            case "4":
                BANNER_AD_VIEW(activity, adBannerArraylist.getAdViewNo5(), view_probability, "5", ad_first_no);
                break;
        }
    }

    //카울리 배너 레이아웃
    static RelativeLayout getCaulyBannerLayout() {
        // Returns the field as it stands, which is null after BannerViewDestoryCauly.
        return mCauly_View_Banner_Layout;
    }

    //애드픽콘 배너 광고 가져오기
    private static void AdPopCornbannerAd(final Activity activity, final int view_probability, String bannerad_view_no, String bannerad_view_again_no) {
        // Uses the AdPopcorn view already in the layout as adpopcorn_banner_layout, configures it
        // for a 320x50 slot and posts its load to the main thread. Success only makes the view
        // visible. A failed receive hides and stops the view and hands this slot's number to
        // BANNER_AD_VIEW_AFTER. A null activity does nothing.
        if (activity != null) {

            Random rand = new Random();
            // nextInt(100) yields 0 to 99 inclusive, and the banner is requested only when the
            // draw is below view_probability. A value of 0 never requests; 50 requests on 50 of
            // the 100 draws. When the draw misses, nothing else happens and the waterfall does not
            // move on.
            int num = rand.nextInt(100);

            if (num < view_probability) {

                mAdPopcorn_View_Banner_SSPBannerAd = activity.findViewById(R.id.adpopcorn_banner_layout);

                /**
                 * 운영ID 세팅
                 */
                mAdPopcorn_View_Banner_SSPBannerAd.setPlacementId(AdsConfig.ADPOPCORN_BANNER_CODE);

                /**
                 * 배너 사이즈 설정
                 *  - 320x50
                 *  - 300x250
                 */
                mAdPopcorn_View_Banner_SSPBannerAd.setAdSize(AdSize.BANNER_320x50);


                /**
                 * 배너 갱신 시간 설정
                 */
                mAdPopcorn_View_Banner_SSPBannerAd.setRefreshTime(15);

                /**
                 * 배너 Wating 타임 설정
                 */

                mAdPopcorn_View_Banner_SSPBannerAd.setNetworkScheduleTimeout(5);


                /**
                 * 배너 애니메이션 설정
                 */
                mAdPopcorn_View_Banner_SSPBannerAd.setBannerAnimType(BannerAnimType.NONE);


                /**
                 * 배너 기본 배경 설정
                 */
                mAdPopcorn_View_Banner_SSPBannerAd.setAutoBgColor(false);

                /**
                 * 광고 API Load 시작
                 */

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted with zero delay instead of called directly. When this method runs
                        // on the main thread, loadAd starts only after it returns, by which point
                        // the event listener below has been set.
                        mAdPopcorn_View_Banner_SSPBannerAd.loadAd();
                    }
                }, 0);


                /**
                 * 배너 리스너 설정
                 */
                mAdPopcorn_View_Banner_SSPBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
                    @Override
                    public void OnBannerAdReceiveSuccess() {
                        mAdPopcorn_View_Banner_SSPBannerAd.setVisibility(View.VISIBLE);

                    }

                    // Clicks are ignored; the banner stays as it is.
                    @Override
                    public void OnBannerAdClicked() {

                    }

                    @Override
                    public void OnBannerAdReceiveFailed(SSPErrorCode errorCode) {
                        // Hides and stops the view, then loads the next slot. The fourth argument
                        // becomes bannerad_view_again_no for whichever loader runs next.
                        mAdPopcorn_View_Banner_SSPBannerAd.setVisibility(View.GONE);
                        BannerViewDestoryAdPopCorn(activity);
                        BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uc560\ub4dc\ud31d\ucf58");
                    }
                });

            }
        }
    }

    /**
     * Hides and stops the AdPopcorn view but, unlike the other destroy methods, keeps the field
     * set; the view itself stays in the layout and is looked up again by the next load. Does
     * nothing before the first AdPopcorn load.
     */
    public static void BannerViewDestoryAdPopCorn(Activity activty) {
        if (mAdPopcorn_View_Banner_SSPBannerAd != null) {
            mAdPopcorn_View_Banner_SSPBannerAd.setVisibility(View.GONE);
            mAdPopcorn_View_Banner_SSPBannerAd.stopAd();

        }
    }


    //카울리 배너 광고 가져오기
    private static void CaulybannerAd(final Activity activity, final int view_probability, String bannerad_view_no, String bannerad_view_again_no) {
        // Creates a new CaulyAdView on every successful draw and adds it to cauly_banner_layout,
        // aligned to the layout's bottom. The layout is looked up again each time because
        // BannerViewDestoryCauly nulls its field. Only a chargeable ad is shown. A non-chargeable
        // ad, a failure or closing the landing screen each tear the view down and move to the next
        // slot.
        if (activity != null) {

            Random rand = new Random();
            // Same 0 to 99 draw as in AdPopCornbannerAd.
            int num = rand.nextInt(100);

            if (num < view_probability) {

                // Adaptive height with a fixed 320x50 banner size and no effect; the ad is not
                // flagged as child-directed.
                CaulyAdInfo adInfo = new CaulyAdInfoBuilder(AdsConfig.CAULY_BANNER_UNITID).bannerHeight("Adaptive").
                        tagForChildDirectedTreatment(false)
                        .effect("None")
                        .setBannerSize(320 , 50).
                        build();


                mCauly_View_Banner_xmlAdView = new CaulyAdView(activity);
                mCauly_View_Banner_xmlAdView.setAdInfo(adInfo);

                mCauly_View_Banner_Layout = activity.findViewById(R.id.cauly_banner_layout);
                RelativeLayout.LayoutParams bannerLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Each call adds another child to the layout; only the removeAllViews in
                // BannerViewDestoryCauly clears earlier ones.
                mCauly_View_Banner_Layout.addView(mCauly_View_Banner_xmlAdView, bannerLayoutParam);

                mCauly_View_Banner_xmlAdView.setAdViewListener(new CaulyAdViewListener() {
                    @Override
                    public void onReceiveAd(CaulyAdView caulyAdView, boolean isChargeableAd) {
                        // A received ad that isn't chargeable counts as a miss and is handled
                        // exactly like onFailedToReceiveAd.
                        if (isChargeableAd == false) {
                            getCaulyBannerLayout().setVisibility(View.GONE);
                            BannerViewDestoryCauly(activity);
                            BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uce74\uc6b8\ub9ac");
                        } else {
                            getCaulyBannerLayout().setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(CaulyAdView caulyAdView, int errorCode, String errorMsg) {
                        getCaulyBannerLayout().setVisibility(View.GONE);
                        BannerViewDestoryCauly(activity);
                        BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uce74\uc6b8\ub9ac");
                    }

                    @Override
                    public void onShowLandingScreen(CaulyAdView caulyAdView) {
                        // Opening the landing screen removes the banner but does not advance the
                        // waterfall; onCloseLandingScreen does that.
                        getCaulyBannerLayout().setVisibility(View.GONE);
                        BannerViewDestoryCauly(activity);
                    }

                    @Override
                    public void onCloseLandingScreen(CaulyAdView caulyAdView) {
                        // Checked because BannerViewDestoryCauly, which may already have run from
                        // onShowLandingScreen, sets the layout field to null.
                        if (getCaulyBannerLayout() != null) {
                            getCaulyBannerLayout().setVisibility(View.GONE);
                        }
                        BannerViewDestoryCauly(activity);
                        BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uce74\uc6b8\ub9ac");
                    }

                    @Override
                    public void onClickAd(CaulyAdView caulyAdView) { }
                });

            }
        }
    }

    /**
     * Destroys and drops the view, then hides, empties and drops the layout. Each part is checked
     * separately, so a second call, or a call before any load, does nothing further.
     */
    public static void BannerViewDestoryCauly(Activity activity) {
        if (mCauly_View_Banner_xmlAdView != null) {
            mCauly_View_Banner_xmlAdView.destroy();
            mCauly_View_Banner_xmlAdView = null;
        }
        if (mCauly_View_Banner_Layout != null) {
            mCauly_View_Banner_Layout.setVisibility(View.GONE);
            mCauly_View_Banner_Layout.removeAllViews();
            mCauly_View_Banner_Layout = null;
        }
    }

    //애드미서 배너 광고 가져오기
    public static void AdmixerbannerAd(final Activity activity, final int view_probability, String bannerad_view_no, String bannerad_view_again_no) {
        // Uses the AdView already in the layout as admixer_banner_layout and gives it a new AdInfo
        // with mediation on and retry off. The view becomes visible when an ad is received. On a
        // failure from any network other than "houseAd", the view is destroyed and the next slot
        // loads.
        if (activity != null) {

            Random rand = new Random();
            // Same 0 to 99 draw as in AdPopCornbannerAd.
            int num = rand.nextInt(100);


            if (num < view_probability) {
                mAdmixer_View_Banner_AdInfo = new AdInfo.Builder(AdsConfig.ADUNIT_ID_BANNER)
                        .isRetry(false)
                        .setIsUseMediation(true)
                        .build();

                mAdmixer_View_Banner_AdView = activity.findViewById(R.id.admixer_banner_layout);
                mAdmixer_View_Banner_AdView.setAdInfo(mAdmixer_View_Banner_AdInfo);

                //광고가 보일 때만 광고 노출
                mAdmixer_View_Banner_AdView.setAlwaysShowAdView(false);

                mAdmixer_View_Banner_AdView.setAdViewListener(new AdListener() {

                    @Override
                    public void onReceivedAd(final String network, Object adResponseInfo) {
                        // 광고를 노출한다
                        mAdmixer_View_Banner_AdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailedToReceiveAd(Object code, final String network, int message, String messageEtc) {
                        if (!network.equals("houseAd")) {   // 보여줄 광고가 없어서 애드비엑스가 House 광고를 가져오려고 시도중인 경우
                            BannerViewDestoryAdmixer(activity);
                            BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uc560\ub4dc\ubbf9\uc11c");
                        }
                    }

                    @Override
                    public void onEventAd(Object code, AdEvent eventCode) {

                    }

                });
            }
        }
    }

    /**
     * Hides and destroys the Admixer view and nulls the field; the next AdmixerbannerAd finds the
     * view again with findViewById.
     */
    public static void BannerViewDestoryAdmixer(Activity activity) {
        if (mAdmixer_View_Banner_AdView != null) {
            mAdmixer_View_Banner_AdView.setVisibility(View.GONE);
            mAdmixer_View_Banner_AdView.onDestroy();
            mAdmixer_View_Banner_AdView = null;
        }
    }

    //애드플러스 배너
    @SuppressLint("HandlerLeak")
    public static void AplusbannerAd(final Activity activity, final int view_probability, String bannerad_view_no, String bannerad_view_again_no) {
        // Builds AdData from the publisher, media and section ids in AdsConfig. Integer.parseInt
        // requires each to be a decimal integer and otherwise throws NumberFormatException. A new
        // AdBannerView is then tied to a ValnozoBannerListener carrying this activity, probability
        // and slot. The banner is shown later by ValnozoBannerShowRunnable, not here.
        if (activity != null) {

            Random rand = new Random();
            // Same 0 to 99 draw as in AdPopCornbannerAd.
            int num = rand.nextInt(100);

            if (num < view_probability) {
                mValnozo_View_Banner_Layout = activity.findViewById(R.id.valnozo_banner_layout);
                AdData adData = new AdData();
                adData.major("bannerid", "1", Integer.parseInt(AdsConfig.APLUS_PUBLISHER_ID), Integer.parseInt(AdsConfig.APLUS_MEDIA_ID), Integer.parseInt(AdsConfig.APLUS_SECTION_BANNER_ID), "https://play.google.com/store/apps/details?id=com.example.app", activity.getApplication().getPackageName(), activity.getApplication().getString(R.string.app_name), 320, 50);
                adData.setUserAgeLevel(1);
                adData.isPermission("0");
                mValnozo_View_Banner_AdManView = new AdBannerView(activity);
                mValnozo_View_Banner_AdManView.setData(adData, new ValnozoBannerListener(activity, view_probability, bannerad_view_no));

                // 인라이플 실패 후 재출력이 아닌 경우에만 애드플러스 광고 요청
                if (bannerad_view_no.equals("1") || !bannerad_view_again_no.equals("\uc778\ub77c\uc774\ud50c")) {
                    // Requests only at slot "1", or when the previous network was not the one that
                    // passes its name from MobWithbannerAd's failure path. new Handler() binds to
                    // the Looper of the calling thread.
                    if (mValnozo_View_Banner_AdManView != null) {
                        mValnozo_View_Banner_AdManView.request(new Handler());
                    }

                } else {
                    // Skip path. For example, MobWith misses at slot "2" and this method runs as
                    // slot "3": it builds the view, destroys it without a request and moves
                    // straight to slot "4".
                    BannerViewDestoryValnozo(activity);  //애드플러스 광고 배너뷰 삭제
                    BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uba54\uc870");
                }

            }
        }
    }

    /**
     * Acts only when an AdBannerView exists. It hides the layout without removing the banner added
     * to it, destroys the view, nulls the field and clears AplusCode.BANNER_NO_AD, so the Valnozo
     * handlers no longer see "NO".
     */
    public static void BannerViewDestoryValnozo(Activity activity) {
        if (mValnozo_View_Banner_AdManView != null) {
            if (mValnozo_View_Banner_Layout != null) {
                mValnozo_View_Banner_Layout.setVisibility(View.GONE);
            }
            mValnozo_View_Banner_AdManView.onDestroy();
            mValnozo_View_Banner_AdManView = null;
            AplusCode.BANNER_NO_AD = "";
        }
    }

    //모비위드 배너 광고 가져오기
    public static void MobWithbannerAd(final Activity activity, final int view_probability, String bannerad_view_no, String bannerad_view_again_no) {
        // Creates and loads a new MobwithBannerView each time; the view joins
        // mobwith_banner_layout only after onLoadedAdInfo reports success. A click destroys the
        // banner without loading another. A load failure destroys it and calls
        // BANNER_AD_VIEW_AFTER with this network's name, which AplusbannerAd checks to skip its
        // own slot.
        if (activity != null) {

            Random rand = new Random();
            // Same 0 to 99 draw as in AdPopCornbannerAd.
            int num = rand.nextInt(100);

            if (num < view_probability) {
                mMobWith_View_Banner_Layout = activity.findViewById(R.id.mobwith_banner_layout);
                mMobwith_View_Banner_BannerView = new MobwithBannerView(activity);
                mMobwith_View_Banner_BannerView.setBannerUnitId(AdsConfig.MOBWITH_BANNER_UNITID); //광고 유닛아이디 설정
                mMobwith_View_Banner_BannerView.setAdListener(new iBannerCallback() {
                    @Override
                    public void onAdClicked() {
                        BannerViewDestoryMobWith(activity); //모비위드 광고 배너뷰 삭제
                    }

                    @Override
                    public void onLoadedAdInfo(boolean b, String s) {
                        if (b) {
                            // Either field may be null if BannerViewDestoryMobWith ran before this
                            // callback; then nothing is added or shown.
                            if (mMobwith_View_Banner_BannerView != null && mMobWith_View_Banner_Layout != null) {
                                mMobWith_View_Banner_Layout.setVisibility(View.VISIBLE);
                                mMobWith_View_Banner_Layout.addView(mMobwith_View_Banner_BannerView);
                            }
                        } else {
                            BannerViewDestoryMobWith(activity);     //모비위드 광고 배너뷰 삭제
                            BANNER_AD_VIEW_AFTER(activity, view_probability, bannerad_view_no, "\uc778\ub77c\uc774\ud50c");
                        }
                    }
                });

                if (mMobwith_View_Banner_BannerView != null) {
                    mMobwith_View_Banner_BannerView.loadAd();
                } else {
                    BannerViewDestoryMobWith(activity);     //모비위드 광고 배너뷰 삭제
                }

            }
        }
    }

    /**
     * Destroys the ad and drops the reference after removing the view from
     * mobwith_banner_layout; the layout is also hidden.
     */
    public static void BannerViewDestoryMobWith(Activity activity) {
        // Does nothing when no MobWith view is held; the layout field itself is left set.
        if (mMobwith_View_Banner_BannerView != null) {
            if (mMobWith_View_Banner_Layout != null) {
                mMobWith_View_Banner_Layout.setVisibility(View.GONE);
                mMobWith_View_Banner_Layout.removeView(mMobwith_View_Banner_BannerView);
            }
            mMobwith_View_Banner_BannerView.destroyAd();
            mMobwith_View_Banner_BannerView = null;
        }
    }

}
