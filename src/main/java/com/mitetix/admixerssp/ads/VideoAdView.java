/*
 * Hosts a video ad inside a RelativeLayout and links it to the loading machinery of BaseAdView.
 * Loading creates an AXAdVideo child and sends it a JSON config through sendCommand. The video
 * reports back through responseAXEvent, using string event names that update adReady and fire
 * AdListener callbacks. A failure either schedules a delayed reload, which processHandlerMessage
 * handles as handler message 3, or stops loading, depending on adInfo.isRetry(). Mediation
 * adapters play no part: loadAdapter always returns false and closeLastAdapter does nothing.
 */
package com.mitetix.admixerssp.ads;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mitetix.admixerssp.common.AdMixer;
import com.mitetix.admixerssp.common.AdMixerLog;
import com.mitetix.admixerssp.common.Constants;
import com.mitetix.admixerssp.common.core.AXAdVideo;
import com.mitetix.admixerssp.common.util.AppStateChecker;
import com.mitetix.admixerssp.common.util.DeviceUtil;
import com.mitetix.admixerssp.mediation.AdAdapter;

import org.json.JSONObject;

public class VideoAdView extends BaseAdView {

    /**
     * Optional; every callback checks it for null, so events that arrive before setAdViewListener
     * are dropped.
     */
    private AdListener listener;
    /**
     * The AXAdVideo child created in createAdView; getData and onPause send their commands to it.
     */
    private View videoView;
    /**
     * True from an onReceivedAd event until a failure, close, completion or skip event; it decides
     * whether pause and resume stop and restart loading.
     */
    private boolean adReady;

    @Override
    protected void onAdReceiveAdFailed(int errorCode, String netErrorMsg) {
        super.onAdReceiveAdFailed(errorCode, netErrorMsg);
        // With retry on, a reload is scheduled 7000 ms later; otherwise loading stops. The
        // listener is told of the failure in both cases.
        if (adInfo.isRetry())
            startReloadTimer(7000L);
        else
            stopLoad();
        onAdLoadFailed(errorCode, netErrorMsg);
    }

    @Override
    protected void onAdReceived() {
        super.onAdReceived();
        if (listener != null) listener.onReceivedAd(null, this);
    }

    public VideoAdView(Context context) {
        super(context);
        adFormat = Constants.ADFORMAT_VIDEO;
        isInterstitial = 0;
        AdMixerLog.d("VideoAdView created : " + this.getClass().getSimpleName());
    }

    /**
     * Keeps at most one reload pending by removing any queued message 3 before posting; a delay of
     * 0 only cancels.
     */
    private void startReloadTimer(long delay) {
        stopReloadTimer();
        AdMixerLog.d("Reload Timer Delay : " + delay);
        if (delay == 0L) return;
        // message 3 triggers a reload in processHandlerMessage
        Message msg = handler.obtainMessage(3);
        handler.sendMessageDelayed(msg, delay);
    }

    private void stopReloadTimer() {
        handler.removeMessages(3);
    }

    @Override
    protected void closeLastAdapter() {
        //do Nothing
    }

    @Override
    protected void createAdView(String adapterName) {
        AdMixerLog.d("[AdMixer] start videoAd");

        videoView = new AXAdVideo(mContext);
        // Config for the video: the media key and ad unit id, plus the unit's width, height,
        // interstitial flag and video type and placement, each looked up by id.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("media_key", AdMixer.getInstance().getMediaKey());
            jsonData.put("adunit_id", adInfo.getAdUnitId());
            jsonData.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
            jsonData.put("height", AdMixer.getInstance().getHeight(adInfo.getAdUnitId()));
            jsonData.put("isInterstitial", isInterstitial);
            jsonData.put("videoType", AdMixer.getInstance().getVideoType(adInfo.getAdUnitId()));
            jsonData.put("videoPlacement", AdMixer.getInstance().getVideoPlacement(adInfo.getAdUnitId()));
        } catch (Exception e) {
            // do nothing
        }
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred horizontally at its natural size.
        rlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(videoView, rlParam);
        // The video receives this view as command 1 before command 3 passes the context and
        // config.
        sendCommand(videoView, 1, this, null);
        sendCommand(videoView, 3, mContext, jsonData);
    }

    protected void fireOnAdClicked(String adapterName) {
        if (listener != null) listener.onEventAd(this, AdEvent.CLICK);
    }

    /**
     * Repeats the failure handling of onAdReceiveAdFailed: base bookkeeping, then retry or stop,
     * then the listener notice.
     */
    protected void fireOnAdFailedToReceive(int errorCode, String netErrorMsg) {
        super.onAdReceiveAdFailed(errorCode, netErrorMsg);
        if (adInfo.isRetry())
            startReloadTimer(7000L);
        else
            stopLoad();
        onAdLoadFailed(errorCode, netErrorMsg);
    }

    @Override
    protected void fireOnAdReceived(String adapterName) {
        if (listener != null) listener.onReceivedAd(adapterName, this);
    }

    protected void fireOnAdapterFailed(String adapterName, int errorCode, String netErrorMsg) {
        if (listener != null) listener.onFailedToReceiveAd(this, adapterName, errorCode, netErrorMsg);
    }

    @Override
    protected JSONObject getData() {
        // Asks the video for its data with command 6; the result is cast, so it must be a
        // JSONObject or null.
        return (JSONObject)sendCommand(videoView, 6, null, null);
    }

    protected void initAdControl() {
    }

    public void loadAd() {
        // Passes true to startLoad, while resume and the reload timer pass isLoadOnly() instead.
        startLoad(true);
    }

    @Override
    protected boolean loadAdapter(AdAdapter adapter, Context context) {
        // No mediation adapter is ever loaded for video.
        return false;
    }

    public void onPause() {
        AdMixerLog.d("VideoAdView onPause");
        isPaused = true;
        // Without a ready ad the pending load is abandoned; with one, the video receives command 7
        // and the ad is kept.
        if (!adReady)
            stopLoad();
        else
            sendCommand(videoView, 7, null, null);
    }

    public void onResume() {
        AdMixerLog.d("VideoAdView onResume");
        isPaused = false;
        // Restarts loading only when nothing is ready, so a ready ad that was paused is not
        // replaced.
        if (!adReady)
            startLoad(isLoadOnly());
    }

    public void onDestroy() {
        AdMixerLog.d("VideoAdView onDestroy");
        stopLoad();
    }

    @Override
    public void onAdClick(String click_url) {

    }

    protected void onAdClicked() {
        if (listener != null) listener.onEventAd(this, AdEvent.CLICK);
    }

    @Override
    protected void onAdLoadFailed(int errorCode, String netErrorMsg) {
        if (listener != null) listener.onFailedToReceiveAd(this, null, errorCode, netErrorMsg);
    }

    @Override
    public void onAdReceived(String adapterName) {

    }

    @Override
    public void onAdReceiveAdFailed(String adapterName, int errorCode, String netErrorMsg) {

    }

    @Override
    public void onInterstitialAdClosed(String adapterName) {

    }

    @Override
    public void onInterstitialAdShown(String adapterName) {

    }

    @Override
    public void onLeftClicked(String adapterName) {

    }

    @Override
    public void onNativeAdShown(String adapterName) {

    }

    @Override
    public void onRightClicked(String adapterName) {

    }

    @Override
    protected void processHandlerMessage(@NonNull Message msg) {
        // Message 3 is the reload timer posted by startReloadTimer; all other messages go to the
        // base class.
        if (msg.what == 3) {
            // If the load cycle has not finished, the timeout is reported as a failure with a
            // fixed error code, and an impression log is sent with no ad unit.
            if (!isProcessFinished) {
                AdMixerLog.d("Reload timeout(all tried)");
                onAdReceiveAdFailed(-2147483644, "Reload failed");
                sendImpressionLog(null);
            }
            // In the background nothing is reloaded and no timer is queued, so reloading stays
            // idle until loading is started again.
            if (AppStateChecker.isInBackground(getContext()))
                return;
            // When offline, it retries after Constants.reloadDelay (20000 ms by default) instead
            // of loading.
            if (!DeviceUtil.isNetworkAvailable(getContext()))
                startReloadTimer(Constants.reloadDelay);
            else {
                AdMixerLog.d("Reloading..." + this);
                stopLoad();
                startLoad(isLoadOnly());
            }
        }
        else
            super.processHandlerMessage(msg);
    }

    public void responseAXEvent(Object adViewAdapter, @NonNull String EventType, Integer intParam, Object objParam) {
        AdMixerLog.d("[AdMixer] videoAdView - " + ", Event : " + EventType + ", intParam : " + intParam + ", objParam : " + objParam);
        // Dispatches on the event name; names not listed fall to the default branch and are
        // ignored.
        switch (EventType) {
            case "onFailedToReceiveAd":

                int error = intParam;
                String errMsg = (String) objParam;
                adReady = false;
                AdMixerLog.d("[AdMixer] videoAd error : " + errMsg + "(" + error + ")");
                // The video's own error code is replaced by a fixed code, while its message is
                // passed on.
                onAdReceiveAdFailed(-2147483640, errMsg);
                break;

            case "onClickedAd":
                AdMixerLog.d("[AdMixer] videoAd clicked");
                sendClickLog();
                onAdClicked();
                break;

            case "onClosedAd":
                AdMixerLog.d("[AdMixer] videoAd closed");
                adReady = false;
                if (listener != null) listener.onEventAd(this, AdEvent.CLOSE);
                break;

            case "onCompletion":
                AdMixerLog.d("[AdMixer] videoAd completion");
                adReady = false;
                if (listener != null) listener.onEventAd(this, AdEvent.COMPLETION);
                break;

            case "onDisplayedAd":
                AdMixerLog.d("[AdMixer] videoAd displayed");
                // The impression is logged with the ad unit found by id, and loading is stopped
                // once the ad is on screen.
                super.sendImpressionLog(AdMixer.getInstance().getAdUnit(adInfo.getAdUnitId()));
                stopLoad();
                if (listener != null) listener.onEventAd(this, AdEvent.DISPLAYED);
                break;

            case "onReceivedAd":
                AdMixerLog.d("[AdMixer] received videoAd");
                // Marks the ad ready before notifying, so pause and resume keep it.
                adReady = true;
                onAdReceived();
                break;

            case "onSkipped":
                AdMixerLog.d("[AdMixer] videoAd skipped");
                adReady = false;
                if (listener != null) listener.onEventAd(this, AdEvent.SKIPPED);
                break;

            default:
                break;
        }
    }

    public void setAdViewListener(Object listener) {
        // The object is cast to AdListener, so any other type throws ClassCastException; null is
        // accepted and silences every callback.
        this.listener = (AdListener) listener;
    }
}
