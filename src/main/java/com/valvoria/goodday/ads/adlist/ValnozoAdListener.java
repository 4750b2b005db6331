/*
 * Receives the Valnozo banner results and decides in each callback whether to give up on this
 * network or hand the result to AplusCode. An empty code, and on success also a "house" jsonData,
 * counts as no ad: the banner is destroyed, BANNER_AD_LIST_AFTER tries the next slot, and
 * AplusCode.BANNER_NO_AD is reset. Otherwise the code goes to AplusCode with a handler that
 * carries this listener, so the handler can reach the same activity, probability and slot later.
 */
package com.valvoria.goodday.ads.adlist;

import android.app.Activity;

import com.valvoria.goodday.ads.AplusCode;

import listener.AdListener2;

class ValnozoAdListener implements AdListener2
{
    final Activity activity;
    final int probability;
    final String listNo;

    @Override
    public void onPermissionSetting(Object sender, String result)
    {
    }

    @Override
    public void onAdSuccessCode(Object sender, String inventory, String jsonData, String code, String resultMessage)
    {
        // Example: code "200" with jsonData "house" still falls back, since either condition alone
        // is enough.
        if (code.isEmpty() || jsonData.equals("house"))
        {
            AdsHelperBannerList.BannerListDestoryValnozo(this.activity);
            AdsHelperBannerList.BANNER_AD_LIST_AFTER(this.activity,this.probability,this.listNo,"메조");
            AplusCode.BANNER_NO_AD ="";
        }
        else
        {
            AplusCode.onAdSuccessCode(jsonData, code, resultMessage, new ValnozoSuccessHandler(this, code));
        }
    }

    @Override
    public void onAdFailCode(Object sender, String inventory, String jsonData, String code, String resultMessage)
    {
        if (code.isEmpty())
        {
            AdsHelperBannerList.BannerListDestoryValnozo(this.activity);
            AdsHelperBannerList.BANNER_AD_LIST_AFTER(this.activity,this.probability,this.listNo,"메조");
            AplusCode.BANNER_NO_AD ="";
        }
        else
        {
            AplusCode.onAdFailCode(jsonData, code, resultMessage, new ValnozoFailHandler(this));
        }
    }

    @Override
    public void onAdErrorCode(Object sender, String inventory, String jsonData, String code, String resultMessage)
    {
        if(code.isEmpty())
        {
            AdsHelperBannerList.BannerListDestoryValnozo(this.activity);
            AdsHelperBannerList.BANNER_AD_LIST_AFTER(this.activity,this.probability,this.listNo,"메조");
            AplusCode.BANNER_NO_AD = "";
        }
        else
        {
            AplusCode.onAdErrorCode(jsonData, code, resultMessage, new ValnozoErrorHandler(this));
        }
    }

    @Override
    public void onAdEvent(Object sender, String inventory, String jsonData, String code, String resultMessage)
    {
        // A click or close destroys the banner without advancing, so no further network is tried.
        if("adclick".equals(jsonData) || "close".equals(jsonData))
        {
            AdsHelperBannerList.BannerListDestoryValnozo(this.activity);
        }
    }

    ValnozoAdListener(Activity activity, int probability, String listNo)
    {
        this.activity = activity;
        this.probability = probability;
        this.listNo = listNo;
    }
}
