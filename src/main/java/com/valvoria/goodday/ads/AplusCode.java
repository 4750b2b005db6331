/*
 * Turns ad callback codes into a readable message and two shared status flags. Each of the four
 * static methods builds a Message whose obj is a string and passes it to the given Handler with
 * dispatchMessage. That call runs the handler on the calling thread instead of queuing the
 * message. The error, success and fail paths set NO_AD and BANNER_NO_AD together, so after any of
 * them dispatches, both flags hold the same value. onAdEvent only reports and never touches the
 * flags. An unknown error code or event returns early and sends no message.
 */
package com.valvoria.goodday.ads;

import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

/**
 * Only static members are declared, so all state is shared by every caller in the process.
 */
public final class AplusCode   implements Serializable
{
    /**
     * Every ad slot writes these two fields, so a banner callback and an interstitial callback
     * overwrite each other and the last call wins.
     */
    public static String NO_AD = "";

    public static String BANNER_NO_AD = "";

    /**
     * A null or non-numeric adSource makes Integer.valueOf throw NumberFormatException before any
     * flag changes. Only codes -1 through -15 are named; any other number returns without touching
     * the flags or dispatching.
     */
    public static void onAdErrorCode(String adSource, String rateLimitID, String creativeID, Handler handler)
    {
        Message msg = new Message();

        // adSource carries the numeric error code
        int errorCode = Integer.valueOf(adSource);
        String errorName;
        // Example: adSource "-8" gives errorCode -8 and errorName ERROR_TIMEOUT, and the handler
        // receives "onAdErrorCode[ -8 ] ERROR_TIMEOUT"; adSource "3" hits default and nothing is
        // sent.
        switch (errorCode) {
            case -15:
                errorName = "ERROR_TOO_MANY_REQUESTS";
                break;
            case -14:
                errorName = "ERROR_FILE_NOT_FOUND";
                break;
            case -13:
                errorName = "ERROR_FILE";
                break;
            case -12:
                errorName = "ERROR_BAD_URL";
                break;
            case -11:
                errorName = "ERROR_FAILED_SSL_HANDSHAKE";
                break;
            case -10:
                errorName = "ERROR_UNSUPPORTED_SCHEME";
                break;
            case -9:
                errorName = "ERROR_REDIRECT_LOOP";
                break;
            case -8:
                errorName = "ERROR_TIMEOUT";
                break;
            case -7:
                errorName = "ERROR_IO";
                break;
            case -6:
                errorName = "ERROR_CONNECT";
                break;
            case -5:
                errorName = "ERROR_PROXY_AUTHENTICATION";
                break;
            case -4:
                errorName = "ERROR_AUTHENTICATION";
                break;
            case -3:
                errorName = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                break;
            case -2:
                errorName = "ERROR_HOST_LOOKUP";
                break;
            case -1:
                errorName = "ERROR_UNKNOWN";
                break;
            default:
                return;
        }

        // The flags are set before dispatch, so a null handler throws NullPointerException only
        // after both already read NO.
        NO_AD = "NO";
        BANNER_NO_AD = "NO";
        msg.obj = "onAdErrorCode[ " + errorCode + " ] " + errorName;

        handler.dispatchMessage(msg);
    }

    /**
     * Any adSource other than exactly "house" is treated as SUCCESS, including null, because the
     * constant-first equals call returns false instead of throwing.
     */
    public static void onAdSuccessCode(String adSource, String rateLimitID, String creativeID, Handler handler)
    {
        Message msg = new Message();

        // The house branch sets both flags to NO even though its message reports success; the two
        // branches differ only in the flag value and the escaped suffix of the text.
        if("house".equals(adSource)){
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdSuccessCode [ " + adSource + " ] \uad11\uace0 \uc131\uacf5 : \ubb34\ub8cc";
        }else {
            NO_AD = "SUCCESS";
            BANNER_NO_AD = "SUCCESS";
            msg.obj = "onAdSuccessCode [ " + adSource + " ] \uad11\uace0 \uc131\uacf5 : \uc720\ub8cc";
        }

        handler.dispatchMessage(msg);
    }

    /**
     * Matches ratelimitID, not adSource, against fixed status strings. Every branch, including the
     * fallback, sets both flags to NO, so only the message text depends on the code.
     */
    public static void onAdFailCode(String adSource,String ratelimitID, String creativeID, Handler handler)
    {
        Message msg = new Message();

        if("404".equals(ratelimitID)) { //게제할 광고가 없음 ( 광고 리소스가 없는 경우 )
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] NOAD";
        } else if("408".equals(ratelimitID)) {//Timeout
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] TIMEOUT";
        } else if("415".equals(ratelimitID)) {//파싱 에러
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] ERROR_PARSING";
        } else if("498".equals(ratelimitID)) {//중복 호출
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] DUPLICATIONCALL";
        } else if("499".equals(ratelimitID)) {//기타 에러
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] ERROR";
        } else if("501".equals(ratelimitID)) {//지원되지 않는 브라우저 환경 에러
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] ERROR_NOTSUPPORT_BROWSER";
        } else if("502".equals(ratelimitID)) {//지원되지 않는 iOS단말 호출으로 인한 형식 제한 에러
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] ERROR_NOTSUPPORT_IOS";
        } else if("503".equals(ratelimitID)) {//지원되지 않는 Android단말 호출으로 인한 형식 제한 에러
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] ERROR_NOTSUPPORT_ANDROID";
        } else if("405".equals(ratelimitID)) {//시간 정보가 없거나, sync 되지 않은 디바이스 오류
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] NEEDSYNC";
        } else if("1000".equals(ratelimitID)) {//디바이스 - 네트워크 접속, 응답 오류
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] DEVICE_NETWORK_ERROR";
        } else if("408".equals(ratelimitID)) {//디바이스 - 리소스 렌더링 Timeout
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] DEVICE_RENDERING_TIMEOUT";
        } else if ("2000".equals(ratelimitID)) {//디바이스 설정 오류
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] DEVICE_SETTING_ERROR";
        } else {//기타
            // Example: a ratelimitID of "777" lands here and produces "onAdFailCode [ 777 ] etc";
            // a null ratelimitID produces "onAdFailCode [ null ] etc".
            NO_AD = "NO";
            BANNER_NO_AD = "NO";
            msg.obj = "onAdFailCode [ " + ratelimitID + " ] etc";
        }
        handler.dispatchMessage(msg);
    }

    /**
     * Matches adSource against event names and only fills in the message text, leaving NO_AD and
     * BANNER_NO_AD as they were. Example: "midQ" dispatches "onAdEvent[ midQ ] MIDQ".
     */
    public static void onAdEvent(String adSource, String rateLimitID, String creativeID, Handler handler)
    {
        Message msg = new Message();

        if ("adclick".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource +" ] CLICK";
            // 광고 클릭
        }else if("close".equals(adSource)){
            msg.obj = "onAdEvent[ "+ adSource + " ] CLOSE" ;
            // 광고 닫힘
        } else if ("complete".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] COMPLETE" ;
            // 소재 완전 실행
        } else if ("imp".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] IMP" ;
            // 광고 노출
        } else if ("skip".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] SKIP" ;
            // 건너뛰기
        } else if ("start".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] START" ;
            // 소재 실행
        } else if ("firstQ".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] FIRSTQ" ;
            //1/4 지점 도달
        } else if ("midQ".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] MIDQ" ;
            //1/2 지점 도달
        } else if ("thirdQ".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] THIRDQ" ;
            //3/4 지점 도달
        } else if ("objshow".equals(adSource)) {
            msg.obj = "onAdEvent[ "+ adSource + " ] OBJSHOW" ; //오브젝트 광고 show상태
        } else if("objhide".equals(adSource) || "ended".equals(adSource)){
            msg.obj = "onAdEvent[ "+ adSource + " ] OBJHIDE" ;
        }else {
            // An unknown event name, including null, returns here without dispatching anything.
            return;
        }

        handler.dispatchMessage(msg);
    }
}
