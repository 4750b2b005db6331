/*
 * Handles Valnozo page callbacks for one slot and decides when to move to the next network.
 * Success, fail and error callbacks with a non-empty code go to AplusCode, together with a Handler
 * that later checks AplusCode.NO_AD; for success, the type must also differ from "house".
 * Otherwise the listener checks NO_AD itself. In every path the list advances only while NO_AD
 * equals "NO", after the page is destroyed and the flag cleared. Click and close events only
 * destroy the page.
 */
package com.valvoria.goodday.ads.adlist;

import android.app.Activity;

import com.valvoria.goodday.ads.AplusCode;

import listener.AdListener2;

class ValnoZoListener implements AdListener2 {
    final Activity activity;
    final int percent;
    final String adListNo;

    ValnoZoListener(Activity activity, int percent, String adListNo) {
        this.activity = activity;
        this.percent = percent;
        this.adListNo = adListNo;
    }

    @Override
    public void onAdSuccessCode(Object ad, String id, String type, String code, String extra){
        // A "house" type or an empty code skips AplusCode and goes straight to the NO_AD check.
        if(!code.isEmpty() && !type.equals("house")){
            AplusCode.onAdSuccessCode(type, code, extra, new ValnozoInterSuccessHandler(this));
        }
        else {
            if(AplusCode.NO_AD.equals("NO")){
                AdsHelperInterList.InterListDestoryValnozo(activity);
                // InterListDestoryValnozo clears NO_AD only if the page still existed, so it is
                // cleared here too. Otherwise a later callback seeing "NO" would advance the list
                // a second time.
                AplusCode.NO_AD = "";
                AdsHelperInterList.INTER_AD_LIST_AFTER(activity, percent, adListNo, "메조");
            }
        }
    }

    @Override
    public void onAdFailCode(Object ad, String id, String type, String code, String extra){
        if(!code.isEmpty()){
            AplusCode.onAdFailCode(type, code, extra, new ValnozoInterFailHandler(this));
        }
        else {
            if(AplusCode.NO_AD.equals("NO")){
                AdsHelperInterList.InterListDestoryValnozo(activity);
                AplusCode.NO_AD = "";
                AdsHelperInterList.INTER_AD_LIST_AFTER(activity, percent, adListNo, "메조");
            }
        }
    }

    @Override
    public void onAdErrorCode(Object ad, String id, String type, String code, String extra){
        if("adclick".equals(type)){

        } else if("close".equals(type)) {

        }

        if(!code.isEmpty()){
            AplusCode.onAdErrorCode(type, code, extra, new ValnozoInterErrorHandler(this));
        }
        else {
            if(AplusCode.NO_AD.equals("NO")){
                AdsHelperInterList.InterListDestoryValnozo(activity);
                AplusCode.NO_AD = "";
                AdsHelperInterList.INTER_AD_LIST_AFTER(activity, percent, adListNo, "메조");
            }
        }
    }

    @Override
    public void onAdEvent(Object ad, String id, String type, String code, String extra){
        if("adclick".equals(type)){
            // A click or close ends the page without advancing the list.
            AdsHelperInterList.InterListDestoryValnozo(activity);
        } else if("close".equals(type)) {
            AdsHelperInterList.InterListDestoryValnozo(activity);
        }
    }

    @Override
    public void onPermissionSetting(Object ad, String id){
    }
}
