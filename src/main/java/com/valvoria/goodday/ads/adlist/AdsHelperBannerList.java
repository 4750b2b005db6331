/*
 * Shows one list-screen banner by trying up to five ad networks in the order saved in AppPrefs,
 * moving to the next saved slot whenever the current network fails or gives no usable ad.
 * BANNER_AD_LIST maps a network name to its load method. Each load method rolls against the shared
 * probability, binds or builds that network's view in a static field, and requests an ad. Failure
 * callbacks call the matching BannerListDestory method and then BANNER_AD_LIST_AFTER, which reads
 * the next slot's name and calls BANNER_AD_LIST again with the slot number one higher, from slot 1
 * up to slot 5. The static fields hold the live views; the destroy methods null them, and the
 * Valnozo classes in this package read and clear the Valnozo ones.
 */
package com.valvoria.goodday.ads.adlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import app.prefs.AppPrefs;

import java.io.Serializable;
import java.util.Random;

public class AdsHelperBannerList implements Serializable {
    public static MobwithBannerView mMobwith_List_Banner_BannerView;
    public static LinearLayout mMobWith_List_Banner_Layout;
    public static AdPopcornSSPBannerAd             mAdPopcorn_List_Banner_SSPBannerAd;
    /**
     * Layout the Valnozo banner is attached into; it is public with the Valnozo view so that
     * ValnozoShowRunnable can show and fill it.
     */
    public static LinearLayout mValnozo_List_Banner_Layout;
    public static AdBannerView mValnozo_List_Banner_AdManView;
    public static AdView mAdmixer_List_Banner_AdView;
    public static AdInfo mAdmixer_List_Banner_AdInfo;
    /**
     * Fetched again on each BANNER_AD_LIST_AFTER call, so every fallback step reads the slot list
     * as it is currently saved.
     */
    private static AppPrefs mPreferenceManager;

    private static CaulyAdView mCauly_List_Banner_xmlAdView;
    private static RelativeLayout mCauly_List_Banner_Layout;
    /**
     * The Cauly callbacks read the layout through this at call time, so after
     * BannerListDestoryCauly they get null rather than the old layout.
     */
    static RelativeLayout getCaulyListBannerLayout()
    {
        return mCauly_List_Banner_Layout;
    }
    /**
     * Takes the AdPopcorn banner from the activity layout and loads it; success only makes it
     * visible, while a receive failure hides and stops it and passes the slot on.
     */
    private static void AdPopCornbannerAd(Activity context, int Probability, String ListNo, String ReadyAd)
    {

        // A null activity, like a lost roll below, returns without calling BANNER_AD_LIST_AFTER,
        // so the fallback chain ends at this slot; every network method here does the same.
        if(context == null)
        {
            return ;
        }

        // nextInt(100) draws 0 to 99 inclusive, and the ad loads only when the draw is below
        // Probability. With Probability 30 that is 30 of 100 draws, 100 always loads, and 0 or
        // less never loads. The same roll repeats in every network method.
        int nPackCount = new Random().nextInt(100);
        if(nPackCount >= Probability)
        {
            return ;
        }

        mAdPopcorn_List_Banner_SSPBannerAd = context.findViewById(R.id.adpopcorn_banner_layout);

        mAdPopcorn_List_Banner_SSPBannerAd.setPlacementId(AdsConfig.ADPOPCORN_BANNER_CODE);                                     //배너 지면 코드 설정하기
        mAdPopcorn_List_Banner_SSPBannerAd.setAdSize(AdSize.BANNER_320x50);                                                     //배너 사이즈 설정하기
        mAdPopcorn_List_Banner_SSPBannerAd.setRefreshTime( 15 );             //새로고침 시간 초단위로 설정해주기
        mAdPopcorn_List_Banner_SSPBannerAd.setNetworkScheduleTimeout( 5 );                             //네트워크 응답의 timeout 시간 설정
        mAdPopcorn_List_Banner_SSPBannerAd.setBannerAnimType( BannerAnimType.NONE );                                            //배너 광고 등장 애니메이션 지정
        mAdPopcorn_List_Banner_SSPBannerAd.setAutoBgColor(false);

        // Posting loadAd to the main looper, even with zero delay, defers it until the current
        // main-thread work finishes, so when this method runs on the main thread the listener set
        // below is in place before loading starts.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdPopcorn_List_Banner_SSPBannerAd.loadAd();
            }
        },0);

        mAdPopcorn_List_Banner_SSPBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
            @Override
            public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
                mAdPopcorn_List_Banner_SSPBannerAd.setVisibility(View.GONE);
                BannerListDestoryAdPopCorn(context);
                // The failing network's name becomes ReadyAd for the next slot; of the loaders
                // here, only AplusbannerAd acts on it.
                BANNER_AD_LIST_AFTER(context,Probability,ListNo,"애드팝콘");
            }

            @Override
            public void OnBannerAdReceiveSuccess() {
                mAdPopcorn_List_Banner_SSPBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnBannerAdClicked() {

            }
        });
    }

    /**
     * Takes the Admixer view from the activity layout, gives it an AdInfo with mediation on and
     * retry off, and makes it visible once an ad is received.
     */
    public static void AdmixerbannerAd(Activity context, int Probability, String ListNo, String ReadyAd){
        if(context == null)
        {
            return ;
        }
        int nPackCount = new Random().nextInt(100);
        if(nPackCount >= Probability)
        {
            return ;
        }
        mAdmixer_List_Banner_AdInfo = new AdInfo.Builder(AdsConfig.ADUNIT_ID_BANNER)
                .isRetry(false)
                .setIsUseMediation(true) // 매개 사용 여부 설정
                .build();


        mAdmixer_List_Banner_AdView = context.findViewById(R.id.admixer_banner_layout);
        mAdmixer_List_Banner_AdView.setAdInfo(mAdmixer_List_Banner_AdInfo);

        mAdmixer_List_Banner_AdView.setAlwaysShowAdView(false);

        mAdmixer_List_Banner_AdView.setAdViewListener(new AdListener() {
            @Override
            public void onEventAd(Object o, AdEvent event) {
                // Click and display events are accepted but change nothing.
                switch (event) {
                    case CLICK:
                        break;
                    case DISPLAYED:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailedToReceiveAd(Object o, String s, int i, String s1) {
                // A failure whose first string is "houseAd" is ignored: the view stays and the
                // chain does not advance. Any other failure tears the view down and tries the next
                // slot.
                if(!s.equals("houseAd")) {
                    BannerListDestoryAdmixer(context);
                    BANNER_AD_LIST_AFTER(context,Probability,ListNo,"애드믹서");
                }
            }

            @Override
            public void onReceivedAd(String s,Object o) {
                mAdmixer_List_Banner_AdView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Builds the Valnozo ("메조") banner at 320x50 and requests it. Results come back through
     * ValnozoAdListener.
     */
    @SuppressLint("HandlerLeak")
    public static void AplusbannerAd(Activity context, int Probability, String ListNo, String ReadyAd){


        if(context == null)
        {
            return ;
        }
        int nPackCount = new Random().nextInt(100);
        if(nPackCount >= Probability)
        {
            return ;
        }
        mValnozo_List_Banner_Layout = context.findViewById(R.id.valnozo_banner_layout);
        // The publisher, media and section IDs are parsed from AdsConfig as ints, so a non-numeric
        // value there throws NumberFormatException before any request is made.
        AdData mdata = new AdData();
        mdata.major("bannerid"
                ,"1"
                , Integer.parseInt(AdsConfig.APLUS_PUBLISHER_ID)
                , Integer.parseInt(AdsConfig.APLUS_MEDIA_ID)
                , Integer.parseInt(AdsConfig.APLUS_SECTION_BANNER_ID)
                , "https://play.google.com/store/apps/details?id=com.valvoria.goodday"
                , context.getApplication().getPackageName()
                , context.getApplication().getString(R.string.app_name)
                ,320
                ,50
        );
        mdata.setUserAgeLevel(1);
        mdata.isPermission("0");
        mValnozo_List_Banner_AdManView = new AdBannerView( context );
        // The listener keeps this activity, probability and slot number so that its callbacks and
        // handlers can resume the chain from this same slot.
        mValnozo_List_Banner_AdManView.setData( mdata, new ValnozoAdListener(context, Probability, ListNo) );
        // When this is not slot 1 and the slot before it failed on 인라이플, this network is skipped
        // without a request: its view is destroyed and the chain moves on. Example: slot 1 인라이플
        // fails and slot 2 is 메조, so BANNER_AD_LIST_AFTER(...,"2",...,"메조") goes straight to slot
        // 3.
        if (!ListNo.equals("1") && ReadyAd.equals("인라이플")){

            BannerListDestoryValnozo(context);
            BANNER_AD_LIST_AFTER(context,Probability,ListNo,"메조");
        }
        else {

            if (mValnozo_List_Banner_AdManView != null) {
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one, such as the main thread.
                mValnozo_List_Banner_AdManView.request(new Handler());
            }
        }

    }

    /**
     * Dispatches a network name from the saved list to its loader. An unknown or empty name falls
     * to default and does nothing, which also ends the fallback chain. A null Banner_Ad_Code makes
     * the string switch throw NullPointerException.
     */
    public static void BANNER_AD_LIST(Activity context, String Banner_Ad_Code,int Adprobability, String ListNo, String ReadyAd)
    {
        switch (Banner_Ad_Code)
        {
            case "애드팝콘" :
                AdPopCornbannerAd(context, Adprobability, ListNo, ReadyAd);
                break;
            case "애드믹서" :
                AdmixerbannerAd(context, Adprobability, ListNo, ReadyAd);
                break;
            case "메조" :
                AplusbannerAd(context, Adprobability, ListNo, ReadyAd);
                break;
            case "카울리" :
                CaulybannerAd(context, Adprobability, ListNo, ReadyAd);
                break;
            case "인라이플" :
                MobWithbannerAd(context, Adprobability, ListNo, ReadyAd);
                break;

            default:
                break;
        }
    }
    /**
     * Maps the slot that just failed to the next one: Listno "1" loads slot 2 from getAdListNo2
     * and passes "2" on, and so on up to "4" loading slot 5. "5" or any other value stops. The
     * probability is passed unchanged, so each slot rolls again: with 50, a load on slot 3 after
     * two network failures needs three winning rolls, 0.5 × 0.5 × 0.5 = 0.125.
     */
    public static void BANNER_AD_LIST_AFTER(Activity context, int probability, String Listno, String ReadyAd)
    {
        mPreferenceManager = AppPrefs.getInstance(context);
        AdbannerList Banner_list = mPreferenceManager.getAdBannerArraylist();

        switch (Listno)
        {
            case "1" :
                BANNER_AD_LIST(context, Banner_list.getAdListNo2(), probability,"2", ReadyAd);
                break;
            case "2" :
                BANNER_AD_LIST(context, Banner_list.getAdListNo3(), probability,"3", ReadyAd);
                break;
            case "3" :
                BANNER_AD_LIST(context, Banner_list.getAdListNo4(), probability,"4", ReadyAd);
                break;
            case "4" :
                BANNER_AD_LIST(context, Banner_list.getAdListNo5(), probability,"5", ReadyAd);
                break;
            default:
                break;
        }
    }


    //광고 종료  ==================================================
    public static void BannerListDestoryAdPopCorn(Activity context){

        // Each destroy method hides and releases its view, then nulls the static, so a second
        // call, for example from a later callback, does nothing.
        if(mAdPopcorn_List_Banner_SSPBannerAd != null) {
            mAdPopcorn_List_Banner_SSPBannerAd.setVisibility(View.GONE);
            mAdPopcorn_List_Banner_SSPBannerAd.stopAd();
            mAdPopcorn_List_Banner_SSPBannerAd = null;
        }
    }

    public static void BannerListDestoryAdmixer(Activity context){

        if(mAdmixer_List_Banner_AdView != null) {
            mAdmixer_List_Banner_AdView.setVisibility(View.GONE);
            mAdmixer_List_Banner_AdView.onDestroy();
            mAdmixer_List_Banner_AdView = null;
        }
    }

    public static void BannerListDestoryValnozo (Activity context){

        if (mValnozo_List_Banner_AdManView != null) {
            if (mValnozo_List_Banner_Layout != null)
            {
                mValnozo_List_Banner_Layout.setVisibility(View.GONE);
            }
            mValnozo_List_Banner_AdManView.onDestroy();
            mValnozo_List_Banner_AdManView = null;
            // Clears the no-ad flag that ValnozoFailHandler and ValnozoErrorHandler check; this
            // reset happens only when a Valnozo view existed.
            AplusCode.BANNER_NO_AD ="";
        }

    }

    public static void BannerListDestoryCauly (Activity context) {

        if (mCauly_List_Banner_xmlAdView != null) {
            mCauly_List_Banner_xmlAdView.destroy();
            mCauly_List_Banner_xmlAdView = null;
        }
        // The layout is checked apart from the view and its field is nulled too, so
        // getCaulyListBannerLayout returns null until CaulybannerAd runs again.
        if (mCauly_List_Banner_Layout != null)
        {
            mCauly_List_Banner_Layout.setVisibility(View.GONE);
            mCauly_List_Banner_Layout.removeAllViews();
            mCauly_List_Banner_Layout =null;
        }
    }

    public static void BannerListDestoryMobWith(Activity context) {

        if(mMobwith_List_Banner_BannerView != null) {
            if (mMobWith_List_Banner_Layout != null)
            {
                mMobWith_List_Banner_Layout.setVisibility(View.GONE);
                // Only the banner view is detached and nulled; mMobWith_List_Banner_Layout keeps
                // its value, unlike the Cauly layout field.
                mMobWith_List_Banner_Layout.removeView(mMobwith_List_Banner_BannerView);
            }
            mMobwith_List_Banner_BannerView.destroyAd();
            mMobwith_List_Banner_BannerView =null;
        }
    }

    /**
     * Builds a Cauly view in code rather than taking it from the layout, adds it to
     * cauly_banner_layout, and lets the listener choose between showing it, tearing it down, and
     * falling back.
     */
    private static void CaulybannerAd (Activity context, int Probability, String ListNo, String ReadyAd){

        if(context == null)
        {
            return ;
        }
        int nPackCount = new Random().nextInt(100);
        if(nPackCount >= Probability)
        {
            return ;
        }

        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(AdsConfig.CAULY_BANNER_UNITID)

                .bannerHeight( "Adaptive" )

                .tagForChildDirectedTreatment(false)

                .setBannerSize( 320, 50 ).build();

        mCauly_List_Banner_xmlAdView = new CaulyAdView(context);

        mCauly_List_Banner_xmlAdView.setAdInfo(adInfo);

        mCauly_List_Banner_Layout = context.findViewById( R.id.cauly_banner_layout );

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(12);
        mCauly_List_Banner_Layout.addView(mCauly_List_Banner_xmlAdView, params);
        // Cauly Banner Listener
        mCauly_List_Banner_xmlAdView.setAdViewListener(new CaulyAdViewListener() {

            @Override

            public void  onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {

                // Only a chargeable ad is shown; a non-chargeable one is treated like a failure
                // and passed to the next slot.
                if(isChargeableAd == true){

                    getCaulyListBannerLayout().setVisibility(View.VISIBLE);

                }

                else {

                    getCaulyListBannerLayout().setVisibility(View.GONE);

                    BannerListDestoryCauly(context);
                    BANNER_AD_LIST_AFTER(context,Probability,ListNo,"카울리");

                }

            }

            @Override

            public void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg) {

                getCaulyListBannerLayout().setVisibility(View.GONE);
                BannerListDestoryCauly(context);
                BANNER_AD_LIST_AFTER(context,Probability,ListNo, "카울리");

            }

            @Override

            public void onShowLandingScreen(CaulyAdView adView) {

                // Opening the landing page tears the banner down without advancing; the chain
                // resumes from onCloseLandingScreen.
                getCaulyListBannerLayout().setVisibility(View.GONE);
                BannerListDestoryCauly(context);

            }

            @Override

            public void onCloseLandingScreen(CaulyAdView adView) {

                // The null check is needed because, when onShowLandingScreen ran first,
                // BannerListDestoryCauly has already nulled the layout; the second destroy call is
                // then a no-op.
                if (getCaulyListBannerLayout() != null) {
                    getCaulyListBannerLayout().setVisibility(View.GONE);
                }
                BannerListDestoryCauly(context);
                BANNER_AD_LIST_AFTER(context,Probability,ListNo, "카울리");

            }

            @Override

            public void onClickAd(CaulyAdView adView)
            {

            }

        });
    }


    //인라이플 광고
    public static void MobWithbannerAd (Activity context, int Probability, String ListNo, String ReadyAd)
    {
        if(context == null)
        {
            return ;
        }
        int nPackCount = new Random().nextInt(100);
        if(nPackCount >= Probability)
        {
            return ;
        }

        // Creates the MobWith view in code; it is added to mobwith_banner_layout only after
        // onLoadedAdInfo reports success.
        mMobWith_List_Banner_Layout = context.findViewById(R.id.mobwith_banner_layout);
        mMobwith_List_Banner_BannerView = new MobwithBannerView(context)
                .setBannerUnitId(AdsConfig.MOBWITH_BANNER_UNITID);

        mMobwith_List_Banner_BannerView.setAdListener(new iBannerCallback() {
            @Override
            public void onLoadedAdInfo(boolean isSuccess, String errorMessage) {
                if (isSuccess)
                {
                    if (mMobwith_List_Banner_BannerView != null && mMobWith_List_Banner_Layout != null)
                    {
                        mMobWith_List_Banner_Layout.setVisibility(View.VISIBLE);
                        mMobWith_List_Banner_Layout.addView(mMobwith_List_Banner_BannerView);
                    }
                }
                else
                {
                    BannerListDestoryMobWith(context);
                    BANNER_AD_LIST_AFTER(context,Probability,ListNo,"인라이플");
                }
            }
            @Override
            public void onAdClicked() {
                // A click tears the banner down but does not load another slot.
                BannerListDestoryMobWith(context);
            }
        });

        if (mMobwith_List_Banner_BannerView != null){
            mMobwith_List_Banner_BannerView.loadAd();
        } else {
            BannerListDestoryMobWith(context);
        }

    }
}
