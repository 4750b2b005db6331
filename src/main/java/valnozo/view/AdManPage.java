/*
 * Loads one ad page into an AdBannerView and shows it in a Dialog, either as a popup sized in dp
 * or as a full-screen window. The expected order of calls is the constructor, then optionally
 * isUsedBackgroundCheck and setAutoFinish, then setData, then request. When the load succeeds, the
 * callback installed by setData calls showDialog, which drawAd can also call. The fields loading,
 * downloadStatus and resultJson are state shared by those callbacks and showDialog, and release
 * resets them. Each callback to the outer listener goes through a notify method that delivers it
 * later on the main thread.
 */
package valnozo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import app.log.Logger;

import app.mraid.ExceptionLogger;
import app.mraid.LinkUtils;
import app.mraid.ScreenMetrics;

import com.mmc.man.data.AdData;

import listener.AdListener2;

import listener.AdTracker;

import org.json.JSONObject;

/**
 * Holds at most one ad view and one dialog at a time: setData replaces the adView reference and
 * request closes any dialog left open.
 */
public class AdManPage {
    /**
     * showDialog and drawAd cast this to Activity inside try blocks, so a non-Activity context is
     * only logged and no dialog appears.
     */
    public Context context = null;
    public AdListener2 listener = null;
    public AdData adData = null;
    public AdBannerView adView = null;
    /**
     * Bound to the main looper, so notify callbacks and PermissionCallback run on the UI thread
     * whichever thread reported the event.
     */
    public Handler handler = null;
    /**
     * Raw message of the last success with action "200"; showDialog reads bg_color and click_url
     * from it, and an empty value means there is nothing to read.
     */
    public String resultJson = "";
    /**
     * Set to true when showDialog starts building a dialog and reset by an error callback or a
     * full release; while it is true, showDialog does nothing.
     */
    public boolean loading = false;
    /**
     * "-1" means idle or already shown, "0" a request in progress, "1" loaded and not yet shown,
     * and "2" failed or errored; showDialog proceeds only on "1".
     */
    public String downloadStatus = "-1";
    public Dialog dialog = null;
    /**
     * Captured when the dialog shows, because onShow forces portrait, and put back when the dialog
     * is dismissed.
     */
    public int savedOrientation = 0;

    /**
     * Handed to each new AdBannerView in setData and to LinkUtils.isAppInBackground on every
     * request.
     */
    public String usedBackgroundCheck = "1";
    /**
     * "1" makes an ad click do a full release that closes the dialog; any other value only
     * destroys the view with type false.
     */
    public String autoFinish = "1";

    /**
     * 생성자
     *
     * @param { context }Context 액티비티 컨텍스트
     */
    public AdManPage(Context context) {
        // A null context is only logged; setData then returns before creating a view, and request
        // reports failure 499.
        if (context != null)
            this.context = context;
        else
            Log.e("MZ_", "AdManPage Context is null");

        loading = false;
        usedBackgroundCheck = "1";
        downloadStatus = "-1";
        resultJson = "";

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Ad page data
     *
     * @param { data } AdData
     * @param { adListener } AdListener
     * @return { void }
     */
    public void setData(AdData data, AdListener2 adListener) {
        // Each call builds a fresh AdBannerView and resets the load state; the old adView
        // reference is simply replaced.
        try {
            adData = data;
            listener = adListener;

            loading = false;
            downloadStatus = "-1";

            if (context == null) {
                Log.e("MZ_", "AdManPage Context is null");
                return;
            }

            resultJson = "";
            adView = new AdBannerView(context);
            adView.requestPage(true);
            adView.isUsedBackgroundCheck(usedBackgroundCheck);
            // The listener below updates this page's state before it passes each result on through
            // the matching notify method.
            adView.setData(data, new AdListener2() {
                @Override
                public void onAdErrorCode(Object sender, String code, String type, String action, String message) {
                    // An error ends loading and clears the stored JSON, so a later showDialog
                    // finds nothing to show.
                    loading = false;
                    downloadStatus = "2";
                    resultJson = "";

                    notifyError(sender, data, type, action, message);
                }

                @Override
                public void onAdEvent(Object sender, String code, String type, String action, String message) {
                    // notifyEvent only queues the callback, so any release below has already run
                    // by the time the caller receives the event.
                    notifyEvent(sender, data, type, action, message);

                    if (type != null && !"".equals(type)) {
                        // A close event always does a full release, which dismisses the dialog and
                        // resets the state fields.
                        if ("close".equals(type)) {
                            release("onadevent close event", true);
                        }

                        /*
                         *  광고클릭이벤트
                         */
                        if ("adclick".equals(type)) {
                            // With autoFinish "1" the click closes the dialog; otherwise
                            // release(…, false) only destroys the view and keeps the dialog and
                            // state fields as they are.
                            if ("1".equals(autoFinish)) {
                                release("onadevent click event autoFinish on", true);
                            } else {
                                release("onadevent click event autoFinish off", false);
                            }
                        }
                    }
                }

                @Override
                public void onAdFailCode(Object sender, String code, String type, String action, String message) {
                    loading = false;
                    downloadStatus = "2";

                    // The failure is passed on with an empty message whatever the view reported;
                    // unlike an error, resultJson is left as it was.
                    notifyFail(sender, data, type, action, "");
                }

                @Override
                public void onAdSuccessCode(Object sender, String code, String type, String action, String message) {
                    // Any success marks the ad as loaded before the action check, but only action
                    // "200" stores the JSON, notifies the caller and may show the dialog.
                    downloadStatus = "1";

                    if (action != null && !"".equals(action)) {
                        if ("200".equals(action)) {
                            resultJson = message;

                            notifySuccess(sender, data, type, action, message);

                            // When apiModule is "1", the dialog is not opened automatically here.
                            if ("1".equals(data.getApiModule()) == false) {
                                try {

                                    if (context == null) {
                                        Logger.logView("ADMANPAGE_ACTIVITY_NULL");
                                        return;
                                    } else {
                                        // No dialog is opened on a finishing Activity; the cast
                                        // also sends a non-Activity context to the catch below.
                                        if(((Activity) context).isFinishing()) {
                                            Logger.logView("ADMANPAGE_ACTIVITY_FINISH");
                                            return;
                                        } else {
                                            showDialog();
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.devLog("ADMANPAGE_ACTIVITY_EXCEPTION");
                                    if(Logger.ISLOG) {
                                        e.printStackTrace();
                                    }
                                    Logger.e(Log.getStackTraceString(e));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPermissionSetting(Object sender, String type) {
                    notifyPermission(sender, type);
                }
            });
        } catch (Exception e) {
            // An exception while building the view is only logged; if adView was never assigned,
            // request later reports failure 499.
            ExceptionLogger.logException(e, new StringBuilder("AdManPage.setData : "));
        }
    }

    /**
     * Request ad page
     *
     * @param { sender } Handler
     * @return { void }
     */
    public void request(Handler sender) {
        // The checks run in a fixed order, and the first one that fails reports a failure and
        // returns: context, adData, screen on (4000), app in foreground (5000), network (1000),
        // then adView. notifyFail does not change downloadStatus, so early failures leave it at
        // "0".
        try {
            AdTracker.showVersion(
                    context,
                    "ADPAGE_CALL " + Logger.buildLogInfo(),
                    adData,
                    usedBackgroundCheck,
                    autoFinish
            );

            downloadStatus = "0";

            if (context == null) {
                notifyFail(this, adData, "error", "499", "Context is null");
                return;
            }

            if (adData == null) {
                notifyFail(this, null, "error", "499", "adData is null");
                return;
            }

            // A dialog still open from an earlier ad is closed first. Its dismiss listener
            // only restores the orientation.
            if (dialog != null) {
                Logger.logView("DIALOG_DISMISS");
                dialog.dismiss();
                dialog = null;
            }

            if (!LinkUtils.isScreenOn(context)) {
                Logger.d("AdManPage \ud654\uba74 \uaebc\uc9d0\uc0c1\ud0dc");
                notifyFail(this, adData, "device_screen_off", "4000", "");
                return;
            }

            if (LinkUtils.isAppInBackground(context, usedBackgroundCheck)) {
                notifyFail(this, adData, "app_lifecycle_back", "5000", "");
                return;
            } else {
                Logger.d("AdManPage app foreground");
            }

            if (!LinkUtils.isOnline(context)) {
                Logger.d("AdManPage app background");
                notifyFail(this, adData, "devicenetworkerror", "1000", "");
                return;
            }

            if (adView == null) {
                notifyFail(this, adData, "error", "499", "adManView is null");
            } else {
                // The view does the actual load, and its result comes back through the listener
                // installed in setData.
                adView.request(sender);
            }
        } catch (Exception e) {
            // Any exception becomes a 499 failure whose message is the stack trace.
            notifyFail(this, adData, "error", "499", Log.getStackTraceString(e));
            ExceptionLogger.logException(e, new StringBuilder("AdManPage.request : "));
        }
    }

    /**
     * Show dialog
     *
     * @param { void }
     * @return { void }
     */
    public final void showDialog() {
        // Shows a loaded ad at most once per successful load. It needs an adView, loading false
        // and downloadStatus "1", and it sets loading to true and downloadStatus to "-1" before
        // anything else, so a second call, for example drawAd after the success callback has
        // already shown the ad, does nothing.
        try {
            if (adView != null) {
                if (!loading) {
                    if ("1".equals(downloadStatus)) {
                        loading = true;
                        downloadStatus = "-1";

                        String color = "";
                        String click_url = "";
                        // A parse failure is only logged and leaves the color empty, which gives a
                        // transparent background further down.
                        if (resultJson != null && !"".equals(resultJson)) {
                            try {
                                JSONObject json = new JSONObject(resultJson);

                                if (json != null) {
                                    if (json.has("bg_color"))
                                        color = json.getString("bg_color");

                                    if (json.has("click_url"))
                                        click_url = json.getString("click_url");
                                }
                            } catch (Exception e) {
                                Logger.e("AdManPage onAdSuccessCode : " + Log.getStackTraceString(e));
                            }
                        }

                        if (adView != null) {
                            // A View can have only one parent, so addContentView would throw
                            // IllegalStateException if the view were still attached to an earlier
                            // dialog.
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }

                            int dialogWidth = 0;
                            int dialogHeight = 0;

                            try {
                                // dpiRatio holds the screen width from ScreenMetrics; the popup
                                // sizes are later passed through dpToPx, so they are treated as
                                // dp.
                                float dpiRatio = ScreenMetrics.getScreenWidth(context);
                                float screenHeight = ScreenMetrics.getScreenHeight(context);

                                // After the swap, dpiRatio is the shorter side. The width comes
                                // from largestMultiple(160, shorter side) and the height is 1.5
                                // times that width. If this height exceeds the longer side, the
                                // height comes from largestMultiple(240, longer side) and the
                                // width is height / 1.5; for example, a height of 480 gives a
                                // width of 320, which keeps a 2:3 shape.
                                if ("1".equals(adData.isPopup())) {
                                    // Popup size follows the shorter side of the screen
                                    if(dpiRatio > screenHeight) {
                                        float forTmpWidth = screenHeight;
                                        screenHeight = dpiRatio;
                                        dpiRatio = forTmpWidth;
                                    }

                                    dialogWidth = LinkUtils.largestMultiple(160, dpiRatio);
                                    dialogHeight = (int) (dialogWidth * 1.5);

                                    if (dialogHeight > screenHeight) {
                                        dialogHeight = LinkUtils.largestMultiple(240, screenHeight);
                                        dialogWidth = (int) (dialogHeight / 1.5);
                                    }
                                } else {
                                    // A 640x360 landscape screen gives 360 / 640 = 0.56 < 1.5, so
                                    // the width is 360 / 1.5 = 240 and the height 360; a 360x640
                                    // portrait screen gives 1.78, so the width is 360 and the
                                    // height 640.
                                    if (screenHeight / dpiRatio < 1.5)
                                        dialogWidth = (int) (screenHeight / 1.5);
                                    else
                                        dialogWidth = (int) dpiRatio;
                                    dialogHeight = (int) screenHeight;
                                }
                            } catch (Exception e) {
                                Logger.e("admanPage " + e);
                            }

                            if ("1".equals(adData.isPopup())) {
                                dialog = new Dialog(context);

                                // Math.round returns a long, and parsing its text gives back the
                                // same int as dialogWidth.
                                int contentWidth = Integer.parseInt(String.valueOf(Math.round(dialogWidth * 1.0)));
                                int contentHeight = Integer.parseInt(String.valueOf(Math.round(dialogHeight * 1.0)));

                                dialog.addContentView(adView, new ViewGroup.LayoutParams(
                                        dpToPx(context, contentWidth),
                                        dpToPx(context, contentHeight)
                                ));
                            }
                            /*
                             * Fullscreen 타입
                             */
                            else {
                                // The view fills the dialog, which uses the untitled full-screen
                                // black theme.
                                dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialog.addContentView(adView, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                ));
                            }

                            // 0 is a fully transparent color; a bg_color that Color.parseColor
                            // cannot read throws to the outer catch after loading was set, so no
                            // dialog opens.
                            int c = 0;
                            if (!color.isEmpty())
                                c = Color.parseColor(color);

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(c));

                            // The back key cancels the dialog and destroys the ad view with type
                            // true; the dismiss listener then runs as well.
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    if(adView == null)
                                        return;

                                    adView.destroy("dialog setOnCancelListener()", true);
                                }
                            });

                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    // Viewability is requested only once the dialog is on screen,
                                    // and the current orientation is saved before portrait is
                                    // forced so that onDismiss can restore it.
                                    if(adView != null)
                                        adView.reqeustViewability();

                                    savedOrientation = ((Activity) context).getRequestedOrientation();
                                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                            });

                            dialog.setOwnerActivity((Activity) context);
                            // Touches outside a popup do not close it; only back (cancel), release
                            // or a new request dismisses it.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // The identity check skips the destroy when this dialog is no
                                    // longer the current one, as after request or release has
                                    // cleared the field; the orientation is restored in every
                                    // case.
                                    if (adView != null && dialogInterface == dialog) {
                                        adView.destroy("dialog setOnDismissListener()", true);
                                    }

                                    ((Activity) context).setRequestedOrientation(savedOrientation);
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logView("ADMANPAGE_ACTIVITY_EXCEPTION");
            if(Logger.ISLOG) {
                Logger.e("ADMANPAGE_ACTIVITY_EXCEPTION " + e);
            }
            Logger.e(Log.getStackTraceString(e));
        }
    }

    /**
     * dpToPx converter
     */
    public int dpToPx(Context context, float dp) {
        // Multiplies by the display density, so 320 dp at density 2.0 gives 640 px; the cast
        // truncates, and any exception yields 0.
        float px = 0;

        try {
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("AdManPage.dpToPx : "));
        }

        return (int) px;
    }

    /**
     * drawAd
     *
     * @param { void }
     * @return { void }
     */
    public void drawAd() {
        // Asks for the dialog again after a load; showDialog ignores the call unless a loaded,
        // unshown ad is waiting.
        if (!"1".equals(adData.getApiModule())) {
            try {
                if (context == null) {
                    Logger.logView("ADMANPAGE_ACTIVITY_NULL");
                    return;
                } else {
                    if(((Activity) context).isFinishing()) {
                        Logger.logView("ADMANPAGE_ACTIVITY_FINISH");
                        return;
                    } else {
                        showDialog();
                    }
                }
            } catch (Exception e) {
                Logger.logView("ADMANPAGE_ACTIVITY_EXCEPTION");
                if(Logger.ISLOG) {
                    e.printStackTrace();
                }
                Logger.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * getDownloadStatus
     *
     * @param { void }
     * @return { String }
     */
    public String getDownloadStatus() {
        // Lets a caller poll the load state; the field comment gives the meaning of each value.
        return downloadStatus;
    }

    /**
     * Use background app check or not
     *
     * @param { String type }
     * @return { void }
     */
    public void isUsedBackgroundCheck(String type) {
        // Affects only views created by a later setData, while request reads the field on every
        // call.
        this.usedBackgroundCheck = type;
    }

    /**
     * Notify the listener on the main thread
     */
    public final void notifySuccess(final Object sender, final AdData adData, final String code, final String action,
                               final String message) {
        // Each notify method starts a short thread whose only work is to post to the main handler,
        // so the listener always runs later on the main thread and never inside this call, even
        // when it is called from the main thread.
        Logger.logView("S_" + code + "_" + action);

        if (handler == null) {
            Logger.logView("ADMANPAGE_EVENTHANDLER_NULL");
        } else if (listener == null) {
            Logger.logView("ADMANPAGE_ADLISTENER_NULL");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read again when the task runs, so a listener
                            // replaced by setData in the meantime receives the callback and a
                            // cleared one receives nothing; a fixed default id is sent when adData
                            // is null.
                            if (listener != null) {

                                String pid = "mezzointer";
                                if (adData != null) {
                                    pid = adData.getId();
                                }

                                listener.onAdSuccessCode(sender, pid, code, action, message);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public final void notifyEvent(final Object sender, final AdData adData, final String code, final String action,
                             final String message) {
        // Delivered the same way as notifySuccess, ending in onAdEvent.
        Logger.logView("E_" + code);

        if (handler == null) {
            Logger.logView("ADMANPAGE_EVENTHANDLER_NULL");
        } else if (listener == null) {
            Logger.logView("ADMANPAGE_ADLISTENER_NULL");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {

                                String pid = "mezzointer";
                                if (adData != null) {
                                    pid = adData.getId();
                                }

                                listener.onAdEvent(sender, pid, code, action, message);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public final void notifyFail(final Object sender, final AdData adData, final String code, final String action,
                            final String message) {
        // Failures raised by request pass this page as the sender.
        Logger.logView("ADMANPAGE_FAIL_" + code + " " + action);

        if (handler == null) {
            Logger.logView("ADMANPAGE_EVENTHANDLER_NULL");
        } else if (listener == null) {
            Logger.logView("ADMANPAGE_ADLISTENER_NULL");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {

                                String pid = "mezzointer";
                                if (adData != null) {
                                    pid = adData.getId();
                                }

                                listener.onAdFailCode(sender, pid, code, action, message);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public final void notifyError(final Object sender, final AdData adData, final String code, final String action,
                             final String message) {
        // Delivered the same way as notifySuccess, ending in onAdErrorCode.
        Logger.logView("ERROR_" + code + "_" + action + "_" + message);

        if (handler == null) {
            Logger.logView("ADMANPAGE_EVENTHANDLER_NULL");
        } else if (listener == null) {
            Logger.logView("ADMANPAGE_ADLISTENER_NULL");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {

                                String pid = "mezzointer";
                                if (adData != null) {
                                    pid = adData.getId();
                                }

                                listener.onAdErrorCode(sender, pid, code, action, message);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public final void notifyPermission(final Object sender, final String message) {
        Logger.logView("ADMANPAGE_PERMISSIONSETTING");

        if (handler == null) {
            Logger.logView("ADMANPAGE_EVENTHANDLER_NULL");
        } else if (listener == null) {
            Logger.logView("ADMANPAGE_ADLISTENER_NULL");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the posting happens on the new thread; PermissionCallback reads the
                    // listener when it runs.
                    handler.post(new PermissionCallback(AdManPage.this, sender, message));
                }
            }).start();
        }
    }

    public void onPause() {
        if (adView != null) {
            // Forwarded only to the view; the dialog is left as it is.
            adView.onPause();
        }
    }

    public void onResume() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public void onDestroy() {
        try {
            Logger.logView("ADMANPAGE_ONDESTROY_EX");
            // A full release destroys the view, dismisses the dialog and resets the state fields.
            release("ondestroy()", true);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("admanpage.ondestroy : "));
        }
    }

    /**
     * 광고 자동 종료 여부 결정 메소드
     *
     * @param autoFinish
     */
    public void setAutoFinish(String autoFinish) {
        // Read when a click event arrives, so it can be changed at any time before the click.
        this.autoFinish = autoFinish;
    }

    /**
     * 광고 제거 실행 메소드
     */
    public final void release(String message, boolean type) {
        // With type true, the view is destroyed and dropped, the dialog is dismissed, and
        // resultJson, downloadStatus and loading are reset so the next setData and request start
        // from idle. With type false, only adView.destroy receives false, and everything else is
        // kept.
        try {
            Logger.d("admanpage destroy -> ".concat(message));

            if (adData != null) {
                Logger.d("admanpage id : " + adData.getId());
            }

            if (adView != null) {
                adView.destroy("ADMANPAGE_ONDESTROY_", type);
            }

            if (type) {
                // adView is cleared before the dismiss so that the dismiss listener's null check
                // skips a second destroy.
                adView = null;

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

                resultJson = "";
                downloadStatus = "-1";
                loading = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("admanpage.destroy : "));
        }
    }
}
