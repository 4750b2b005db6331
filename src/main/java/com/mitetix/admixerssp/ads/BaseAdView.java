/*
 * Drives ad loading for a RelativeLayout-based ad view. startLoad checks state and registers the
 * view with the AdMixer singleton for its server config. It then either requests an ad id and
 * builds the view directly (loadAds), or walks the mediation adapters the singleton selects
 * (loadModule), creating each one by reflection. Adapters report back through onAdReceived and
 * onAdReceiveAdFailed; in mediation mode a failure can call loadModule again for the next adapter.
 * A main-looper Handler carries the deferred start and the load timeout, and impression and click
 * events go out as AdRequest2 URLs run by CommandTask.
 */
package com.mitetix.admixerssp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mitetix.admixerssp.common.AdMixer;
import com.mitetix.admixerssp.common.AdMixerLog;
import com.mitetix.admixerssp.common.AdUnit;
import com.mitetix.admixerssp.common.Constants;
import com.mitetix.admixerssp.common.command.AdIdCommand;
import com.mitetix.admixerssp.common.command.BaseCommand;
import com.mitetix.admixerssp.common.command.Command;
import com.mitetix.admixerssp.common.command.CommandTask;
import com.mitetix.admixerssp.common.core.AdRequest;
import com.mitetix.admixerssp.common.core.AdRequest2;
import com.mitetix.admixerssp.common.util.AppStateChecker;
import com.mitetix.admixerssp.common.util.DeviceUtil;
import com.mitetix.admixerssp.mediation.AdAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * Abstract base for the concrete ad views. Each instance is the listener of every adapter it loads
 * and the server-config listener registered for its ad unit id; subclasses supply view creation,
 * adapter loading, ad data and the result callbacks.
 */
abstract class BaseAdView extends RelativeLayout implements AdAdapter.AdAdapterListener, AdMixer.ServerConfigListener {
    /**
     * Instantiated by reflection when the selector returns "AdMixer", so the named class needs a
     * public no-argument constructor.
     */
    public static final String AdMixerAdapter = "com.mitetix.admixerssp.mediation.AdMixerAdapter";
    /**
     * Equal to the 7000 ms delay that startLoadTimeoutTimer writes as a literal.
     */
    static final long DEFAULT_LOADING_TIMEOUT_INTERVAL = 7000;
    static final long DEFAULT_ROLLING_INTERVAL = 7000;
    /**
     * Message codes for handler. processHandlerMessage acts only on 1 (load timeout) and 2
     * (deferred start), and the code posts both as literals.
     */
    static final int MSG_TYPE_ADVIEW_RELOAD = 3;
    static final int MSG_TYPE_DELAYED_LOAD = 2;
    static final int MSG_TYPE_DELAYED_STOP = 4;
    static final int MSG_TYPE_INTERSTITIAL_TIMEOUT = 5;
    static final int MSG_TYPE_LOAD_TIMEOUT = 1;
    static final int MSG_TYPE_ROLLING = 6;
    protected String adFormat;
    private AdIdCommand adIdCommand;
    protected AdInfo adInfo;
    private RelativeLayout contentView;
    protected boolean createHouse;
    AdAdapter currentAdapter;
    private boolean isLoadedStart;
    private boolean isReloadTimeout;
    private boolean isTriedAll;
    AdAdapter loadingAdapter;
    protected Context mContext;
    private boolean loadOnly = false;
    private boolean isDelayedLoad = true;
    private boolean isConfigLoaded = false;
    /**
     * Compared as-is with AdMixer's checkInterstitial value for the ad unit; equality is what
     * checkInterstitialSupport treats as supported.
     */
    protected int isInterstitial = 0;
    /**
     * Set once an attempt has an outcome, so a late timeout or a second result for the same
     * attempt is ignored by the guarded handlers.
     */
    protected boolean isProcessFinished = false;
    protected boolean isAttached = false;
    protected boolean isPaused = false;
    protected int retryCountInSlot = 0;
    /**
     * Stamped when startLoad begins a slot; loadModule measures the elapsed interstitial time
     * against it.
     */
    protected long slotLoadingTime = 0;
    private long startLoadTime = 0;
    /**
     * Names of adapters that failed since the last impression log; sendImpressionLog turns them
     * into codes and then clears the list.
     */
    private ArrayList<String> failedAdapter = new ArrayList<>();
    /**
     * Bound to the main looper, so the timeout and deferred-start messages are always handled on
     * the UI thread whichever thread posted them.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseAdView.this.processHandlerMessage(msg);
        }
    };

    protected abstract void closeLastAdapter();

    protected abstract void createAdView(String adType);

    protected abstract void fireOnAdReceived(String adapterName);

    protected abstract JSONObject getData();

    protected abstract boolean loadAdapter(AdAdapter adAdapter, Context context);

    protected abstract void onAdLoadFailed(int errorCode, String message);

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the given activity as the context for ad id commands and adapter loading; the other
     * overload uses the view's own context instead.
     */
    public void setAdInfo(AdInfo adInfo, Activity activity) {
        this.adInfo = adInfo;
        this.mContext = activity;
        boolean activityFound = activity instanceof Activity;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.mContext = getContext();
        boolean activityFound = getActivityFromContext(getContext()) instanceof Activity;
    }

    /**
     * Only the callback of the command still held in adIdCommand is acted on; stopLoad cancels and
     * nulls it, so a result arriving after a stop or a newer request is dropped.
     */
    private void onAdIdReceived(Command command) {
        if (command == this.adIdCommand) {
            this.adIdCommand = null;
            createAdView("");
        }
    }

    /**
     * createHouse, set here before the view is built, makes sendImpressionLog skip logging for the
     * house ad.
     */
    private void onHouseAdIdReceived(Command command) {
        if (command == this.adIdCommand) {
            this.adIdCommand = null;
            this.createHouse = true;
            createAdView("houseAd");
        }
    }

    /**
     * Direct (non-mediation) load path. It needs startLoad to have set isLoadedStart, arms the
     * load timeout, and finishes asynchronously when the ad id command calls back into
     * createAdView.
     */
    protected final void loadAds() {
        // On a mismatch checkInterstitialSupport has already reported the failure to the subclass,
        // so returning is all that is left.
        if (!checkInterstitialSupport()) {
            return;
        }
        this.isProcessFinished = false;
        this.createHouse = false;
        if (!this.isLoadedStart) {
            return;
        }
        if (AppStateChecker.isFinishing(getContext())) {
            stopAndDetach();
            return;
        }
        // Arms the timeout before the asynchronous request; if no result clears it within 7000 ms,
        // the timeout message reports a failure.
        startLoadTimeoutTimer();
        if (this.adInfo.getIsUseMediation() && this.adInfo.getAdUnitId() != null) {
            AdUnit mAdUnit = AdMixer.getInstance().getAdUnit(this.adInfo.getAdUnitId());
            AdMixer.getInstance().increaseAdSerial(mAdUnit);
        }
        this.adIdCommand = new AdIdCommand(this.mContext, command -> onAdIdReceived(command));
        this.adIdCommand.execute();
    }

    /**
     * Unlike loadAds, this path neither requires isLoadedStart nor arms the load timeout.
     */
    protected final void loadHouseAds() {
        if (!checkInterstitialSupport()) {
            return;
        }
        this.isProcessFinished = false;
        if (AppStateChecker.isFinishing(getContext())) {
            stopAndDetach();
            return;
        }
        this.adIdCommand = new AdIdCommand(this.mContext, command -> onHouseAdIdReceived(command));
        this.adIdCommand.execute();
    }

    /**
     * Mediation load path. It asks the singleton for the next adapter name and instantiates that
     * adapter's class by reflection. It returns the adapter it started, or null when it handed
     * off, failed or ran out of adapters.
     */
    protected AdAdapter loadModule() {
        // An adapter that was loading but never became current is closed before a new one replaces
        // it.
        if (this.loadingAdapter != this.currentAdapter) {
            closeLastAdapter();
        }
        this.isProcessFinished = false;
        if (!this.isLoadedStart) {
            return null;
        }
        if (AppStateChecker.isFinishing(getContext())) {
            stopAndDetach();
            return null;
        }
        AdUnit mAdUnit = AdMixer.getInstance().getAdUnit(this.adInfo.getAdUnitId());
        // With no dispatcher information for the unit, the attempt fails at once and an impression
        // log is sent with the failure recorded.
        if (mAdUnit == null) {
            int errorCode = -2147483643;
            StringBuilder message = new StringBuilder().append("Has no available adapters.(No Dispatcher Info)");
            onAdLoadFailed(errorCode, message.toString());
            sendImpressionLog(null);
            return null;
        }
        // Runs when checkInterstitialSupport returns false, after it has reported a failure.
        // Example: slot started at 1000 ms, now 9500 ms, interstitial timeout 5000 gives diffTime
        // 8500, which exceeds 5000, so the reload timeout is flagged.
        if (!checkInterstitialSupport()) {
            long diffTime = System.currentTimeMillis() - this.slotLoadingTime;
            long timeout = this.adInfo.getInterstitialTimeout();
            // A zero or negative configured timeout falls back to Constants.requestTimeout.
            if (timeout <= 0) {
                timeout = Constants.requestTimeout;
            }
            AdMixerLog.d("Interstitial Time difftime : " + String.valueOf(diffTime) + " & timeout : " + String.valueOf(timeout));
            if (diffTime > timeout) {
                this.isReloadTimeout = true;
                AdMixerLog.d("Reload timeout");
                if (this.isTriedAll) {
                    int errorCode = -2147483643;
                    StringBuilder message = new StringBuilder().append("Has no available adapters.");
                    onAdLoadFailed(errorCode, message.toString());
                    sendImpressionLog(null);
                    return null;
                }
            }
        }
        // Keep selecting adapters until one can be loaded or none is left
        while (true) {
            // The returned name identifies the adapter to try next; null means the selector has
            // nothing left for this unit.
            String failedAdapterName = AdMixer.getInstance().selectAdapter(getContext(), mAdUnit);
            // The "AdMixer" selection leaves this loop and goes through the direct loadAds path,
            // which builds the view itself and returns nothing here.
            if (failedAdapterName != null && failedAdapterName.equals("AdMixer")) {
                try {
                    this.loadingAdapter = (AdAdapter) Class.forName(AdMixerAdapter).getConstructor(new Class[0]).newInstance(new Object[0]);
                    this.loadingAdapter.initAdapter(getContext(), AdMixer.getInstance().getObjectData(), this.adInfo);
                    this.loadingAdapter.setAdAdapterListener(this);
                } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
                    // Reflection failures are only printed; loadAds still runs afterwards.
                    e.printStackTrace();
                }
                loadAds();
                return null;
            }
            // Each selection counts as one more ad serial for the unit; onAdReceiveAdFailed
            // decreases it again when an adapter fails.
            if (this.adInfo.getIsUseMediation() && this.adInfo.getAdUnitId() != null) {
                AdMixer.getInstance().increaseAdSerial(mAdUnit);
            }
            // Adapters exhausted: loading stops and the accumulated failures are sent as one
            // impression log before falling back or failing.
            if (failedAdapterName == null) {
                stopLoad();
                sendImpressionLog(null);
                // The house-ad fallback applies only to banners whose unit has house ads enabled
                // and only when the interstitial check returns false.
                if (AdMixer.getInstance().getHouseUse(this.adInfo.getAdUnitId()) > 0 && this.adFormat.equals("banner") && !checkInterstitialSupport()) {
                    loadHouseAds();
                    return null;
                }
                stopAndDetach();
                onAdLoadFailed(-2147483643, "All adapters failed getIsUseMediation() : " + this.adInfo.getIsUseMediation());
                return null;
            }
            AdMixerLog.d("Selected Adapter : " + failedAdapterName);
            String adapterClassName = AdMixer.getInstance().getAdapterClassName(failedAdapterName);
            // A selected name with no adapter class registered cannot be instantiated. With house
            // ads enabled the house path starts and the name is recorded as failed; otherwise the
            // subclass gets a load failure.
            if (TextUtils.isEmpty(adapterClassName)) {
                if (AdMixer.getInstance().getHouseUse(this.adInfo.getAdUnitId()) > 0) {
                    loadHouseAds();
                    if (TextUtils.isEmpty(adapterClassName)) {
                        onAdReceiveAdFailed(failedAdapterName, 0, "Adapter Load Fail.");
                    } else if (failedAdapterName.equals("AdMixer")) {
                        loadHouseAds();
                    }
                } else {
                    onAdLoadFailed(-2147483643, this.adInfo.getAdUnitId() + " Adapter Load Fail.");
                }
                return null;
            }
            try {
                // The ad view is created before the adapter, so the adapter is set up with a view
                // already in place.
                createAdView("");
                Class<?> c = Class.forName(adapterClassName);
                this.loadingAdapter = (AdAdapter) c.getConstructor(new Class[0]).newInstance(new Object[0]);
                this.loadingAdapter.initAdapter(getContext(), AdMixer.getInstance().getObjectData(), this.adInfo);
                // Load-only mode and this view as listener are set before loadAdapter, so the
                // adapter's first callback already reaches this object.
                this.loadingAdapter.setLoadOnly(this.loadOnly);
                this.loadingAdapter.setAdAdapterListener(this);
                // Adapters that cannot do interstitial, load-only or popup display as required are
                // closed, and the loop asks the selector for another name.
                if (!checkInterstitialSupport()) {
                    if (!this.loadingAdapter.canInterstitialAd()) {
                        AdMixerLog.d("Can't use InterstitialAd : " + this.loadingAdapter);
                        closeLastAdapter();
                        continue;
                    } else if (this.loadOnly && !this.loadingAdapter.canLoadOnly()) {
                        closeLastAdapter();
                        continue;
                    } else if (this.adInfo.getInterstitialAdType().equals(AdRequest.AdDisplayType.Popup) && !this.loadingAdapter.canPopupAd()) {
                        AdMixerLog.d("Can't use Popup Interstitial : " + this.loadingAdapter);
                        closeLastAdapter();
                        continue;
                    }
                }
                // The subclass decides how the adapter is started. A false result is routed
                // through onAdReceiveAdFailed, which in mediation mode may start the next adapter
                // before this adapter is returned.
                if (!loadAdapter(this.loadingAdapter, this.mContext)) {
                    Log.e("loadingAdapter", "Adapter Load Ad Fail_start");
                    int errorCode = -2147483642;
                    onAdReceiveAdFailed(this.loadingAdapter.getAdapterName(), errorCode, "Adapter Load Ad Fail.");
                    return this.loadingAdapter;
                }
                // Start time of the adapter's request, stamped only when loadAdapter accepted it.
                this.startLoadTime = System.currentTimeMillis();
                return this.loadingAdapter;
            } catch (Exception e) {
                e.printStackTrace();
                onAdReceiveAdFailed(failedAdapterName, 0, mAdUnit + " Adapter Load Fail.");
                return null;
            }
        }
    }

    protected boolean preStartLoad() {
        return true;
    }

    /**
     * Detaches the adapter's view and releases the adapter. A null adapter or parent is tolerated.
     */
    protected void closeAdapter(AdAdapter adapter, ViewGroup parent) {
        if (adapter == null) {
            return;
        }
        View view = adapter.getView();
        if (view != null) {
            // 8 is View.GONE, so the view stops taking layout space before it is removed.
            view.setVisibility(8);
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The listener is cleared before closing, so callbacks the adapter fires while shutting
        // down no longer reach this view.
        adapter.setAdAdapterListener(null);
        adapter.closeAdapter();
    }

    protected void destroy(AdAdapter adapter, ViewGroup parent) {
        AdMixerLog.d("AdView onDestroy");
        closeAdapter(adapter, parent);
    }

    /**
     * Returns the first Activity found by walking getBaseContext through nested ContextWrappers,
     * or null when the chain ends in a non-wrapper context or a null base.
     */
    public static Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            while (true) {
                Context current = baseContext;
                if (current instanceof ContextWrapper) {
                    if (current instanceof Activity) {
                        return (Activity) current;
                    }
                    baseContext = ((ContextWrapper) current).getBaseContext();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Calls a public sendCommand(int, Object, Object) on any object by reflection and returns its
     * result. A null command, a missing method or any exception it throws all yield null.
     */
    protected final Object sendCommand(Object command, int commandID, Object commandInfo, Object commandResultReceiver) {
        if (command != null) {
            try {
                // getMethod throws instead of returning null when nothing matches, so a missing
                // method ends in the catch.
                Method m = command.getClass().getMethod("sendCommand", Integer.TYPE, Object.class, Object.class);
                if (m != null) {
                    return m.invoke(command, Integer.valueOf(commandID), commandInfo, commandResultReceiver);
                }
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Marks the view detached and stops loading; used when the hosting context is finishing.
     */
    private void stopAndDetach() {
        this.isAttached = false;
        stopLoad();
    }

    /**
     * Any pending timeout is removed first, so at most one is queued and the 7000 ms always counts
     * from the latest call.
     */
    protected void startLoadTimeoutTimer() {
        stopLoadTimeoutTimer();
        Message msg = this.handler.obtainMessage(1);
        this.handler.sendMessageDelayed(msg, 7000L);
    }

    protected void stopLoadTimeoutTimer() {
        this.handler.removeMessages(1);
    }

    /**
     * Handled at most once, since nothing in this class sets isConfigLoaded back to false; later
     * notifications are ignored.
     */
    @Override
    public void onServerConfigReady() {
        if (this.isConfigLoaded) {
            return;
        }
        this.isConfigLoaded = true;
        this.isReloadTimeout = false;
        if (!this.adInfo.getIsUseMediation()) {
            loadAds();
        } else {
            loadModule();
        }
    }

    /**
     * Runs on the main looper. Case 1 is the load timeout and case 2 the deferred start posted by
     * startLoad.
     */
    protected void processHandlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // This goes to the guarded overload, so a timeout that arrives after the attempt
                // already finished does nothing.
                onAdReceiveAdFailed(-2147483644, "Reload failed");
                return;
            case 2:
                // Clearing the flag before re-entering keeps startLoad from deferring itself
                // again.
                this.isDelayedLoad = false;
                startLoad(isLoadOnly());
                return;
            default:
                return;
        }
    }

    /**
     * The adapter that was loading becomes the current one. This must happen before logging,
     * because sendImpressionLog reads the success code from currentAdapter first.
     */
    @Override
    public void onAdReceived(String adapterName) {
        stopLoadTimeoutTimer();
        this.currentAdapter = this.loadingAdapter;
        this.loadingAdapter = null;
        // Every combination of the two flags satisfies this condition, so each received ad sends
        // an impression log before the subclass is notified.
        if (checkInterstitialSupport() || !this.loadOnly || (!checkInterstitialSupport() && this.loadOnly)) {
            sendImpressionLog(null);
        }
        fireOnAdReceived(adapterName);
    }

    /**
     * Records the failed adapter for the next impression log and cancels the timeout. In mediation
     * mode with network request type 1, it moves on to the next adapter.
     */
    @Override
    public void onAdReceiveAdFailed(String adapterName, int errorCode, String message) {
        // isProcessFinished is set here, but loadModule resets it when it starts the next adapter.
        this.isProcessFinished = true;
        stopLoadTimeoutTimer();
        // Clears the name that the click and impression logs fall back to when no adapter object
        // is held.
        AdMixer.getInstance().setAdaptorNames("");
        this.failedAdapter.add(adapterName);
        AdMixerLog.d("FailedToReceiveAd : " + adapterName + "(" + message + ")");
        AdMixer.getInstance().decreaseAdSerial(AdMixer.getInstance().getAdUnit(this.adInfo.getAdUnitId()));
        if (this.adInfo.getIsUseMediation()) {
            if (AdMixer.getInstance().getNetworkReqType() == 1) {
                loadModule();
                return;
            }
            return;
        }
    }

    /**
     * Only the first outcome of an attempt passes this guard and cancels the timeout.
     */
    protected void onAdReceived() {
        if (this.isProcessFinished) {
            return;
        }
        this.isProcessFinished = true;
        stopLoadTimeoutTimer();
        long duration = System.currentTimeMillis() - this.startLoadTime;
    }

    /**
     * Guarded entry for a failure with no adapter name, such as the timeout. In mediation mode it
     * is recorded under "AdMixer"; otherwise an impression log records the failure directly.
     */
    protected void onAdReceiveAdFailed(int errorCode, String errorMessage) {
        if (this.isProcessFinished) {
            return;
        }
        this.isProcessFinished = true;
        stopLoadTimeoutTimer();
        if (this.adInfo.getIsUseMediation()) {
            onAdReceiveAdFailed("AdMixer", errorCode, errorMessage);
        } else {
            sendImpressionLog(null);
        }
    }

    /**
     * Returns true when isInterstitial equals the unit's type from AdMixer. On a mismatch it logs
     * and reports a failure to the subclass, so every false result has already notified it.
     */
    private boolean checkInterstitialSupport() {
        int adNetworkType = AdMixer.getInstance().checkInterstitial(this.adInfo.getAdUnitId());
        if (this.isInterstitial == adNetworkType) {
            return true;
        }
        String message = "This adUnit ID(" + this.adInfo.getAdUnitId() + ") is " + (adNetworkType == 0 ? "not" : "only") + " support interstitial";
        AdMixerLog.e(message);
        onAdLoadFailed(-2147483646, message);
        return false;
    }

    /**
     * Builds and sends a click log URL. The success network code comes from the current adapter,
     * then the loading adapter, then the singleton's adaptor names; outside mediation it is always
     * "1". Any error is swallowed.
     */
    protected void sendClickLog() {
        String dspName;
        String networkSucc;
        try {
            AdRequest2.Builder urlBuilder = new AdRequest2.Builder(Constants.networkLogUrl, AdMixer.getInstance().getMediaKey(), this.adInfo.getAdUnitId());
            urlBuilder.setNetwork(DeviceUtil.getNetworkType(getContext()));
            urlBuilder.setLogType("click");
            urlBuilder.setAdFormat(getAdFormat());
            urlBuilder.setFullscreen(this.isInterstitial);
            String adaptorNames = AdMixer.getInstance().getAdaptorNames();
            if (this.adInfo.getIsUseMediation()) {
                if (this.currentAdapter != null) {
                    String adapterName = this.currentAdapter.getAdapterName();
                    if (adapterName != null) {
                        // "AdMixer" maps to "1" and the five other known names map to "2", "4",
                        // "5", "6" and "7"; any other name is sent unchanged.
                        networkSucc = adapterName.equals("AdMixer") ? "1" : adapterName.equals("AdManager") ? "2" : adapterName.equals("KaKao Adfit") ? "4" : adapterName.equals("MobWith") ? "5" : adapterName.equals("AppLovin") ? "6" : adapterName.equals("Pangle") ? "7" : adapterName;
                    } else {
                        networkSucc = adapterName;
                    }
                    urlBuilder.setNetworkSucc(networkSucc);
                } else if (this.loadingAdapter != null) {
                    String adapterName = this.loadingAdapter.getAdapterName();
                    if (adapterName != null) {
                        adapterName = adapterName.equals("AdMixer") ? "1" : adapterName.equals("AdManager") ? "2" : adapterName.equals("KaKao Adfit") ? "4" : adapterName.equals("MobWith") ? "5" : adapterName.equals("AppLovin") ? "6" : adapterName.equals("Pangle") ? "7" : adapterName;
                    }
                    urlBuilder.setNetworkSucc(adapterName);
                } else if (adaptorNames != null) {
                    networkSucc = adaptorNames.equals("AdMixer") ? "1" : adaptorNames.equals("AdManager") ? "2" : adaptorNames.equals("KaKao Adfit") ? "4" : adaptorNames.equals("MobWith") ? "5" : adaptorNames.equals("AppLovin") ? "6" : adaptorNames.equals("Pangle") ? "7" : adaptorNames;
                    urlBuilder.setNetworkSucc(networkSucc);
                } else {
                    urlBuilder.setNetworkSucc("1");
                }
            } else {
                urlBuilder.setNetworkSucc("1");
            }
            // The DSP name is added only when the subclass data holds a non-empty dsp_name.
            if (getData() != null && (dspName = getData().optString("dsp_name")) != null && !dspName.isEmpty()) {
                urlBuilder.setDspName(dspName);
            }
            // The request runs through CommandTask, and its result goes to a callback that ignores
            // it.
            CommandTask mCommand = new CommandTask(getContext(), command -> onClickLogCommand(command));
            AdRequest2 request = urlBuilder.build();
            mCommand.setUrl(request.buildUrl());
            mCommand.setThreadPriority(5);
            mCommand.execute();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds and sends an impression log. Result is 1 when an ad unit is passed and 0 for null;
     * every call in this class passes null.
     */
    protected void sendImpressionLog(AdUnit adUnit) {
        // House ads, flagged by onHouseAdIdReceived, are never logged.
        if (this.createHouse) {
            return;
        }
        if (adUnit != null) {
            AdMixerLog.d("sendImpressionLog :: " + adUnit.getAdUnitId());
        }
        int result;
        try {
            if (adUnit != null) {
                result = 1;
            } else {
                result = 0;
            }
            AdRequest2.Builder urlBuilder = new AdRequest2.Builder(Constants.networkLogUrl, AdMixer.getInstance().getMediaKey(), this.adInfo.getAdUnitId());
            urlBuilder.setNetwork(DeviceUtil.getNetworkType(getContext()));
            urlBuilder.setLogType("imp");
            urlBuilder.setAdFormat(getAdFormat());
            urlBuilder.setFullscreen(this.isInterstitial);
            urlBuilder.setImpResult(String.valueOf(result));
            if (adUnit != null && getData() != null && getData().has("dsp_name")) {
                String dspName = getData().optString("dsp_name");
                urlBuilder.setDspName(dspName);
            }
            // Without mediation there is no adapter list, so network "1" is reported as failed for
            // result 0 and as succeeded for result 1.
            if (!this.adInfo.getIsUseMediation()) {
                if (result == 0) {
                    urlBuilder.setNetworkFail("1");
                } else if (result == 1) {
                    urlBuilder.setNetworkSucc("1");
                }
            } else {
                // Adapter names are reported as numeric network codes
                String failedAdapterCodes = "";
                // Failed names are mapped to the same codes as in sendClickLog and joined with
                // commas; names with no mapping are kept as they are.
                int failedItemCount = this.failedAdapter.size();
                if (failedItemCount > 0) {
                    for (int i2 = 0; i2 < failedItemCount; i2++) {
                        String key = this.failedAdapter.get(i2);
                        if (key != null) {
                            if (key.equals("AdMixer")) {
                                key = "1";
                            } else if (key.equals("AdManager")) {
                                key = "2";
                            } else if (key.equals("KaKao Adfit")) {
                                key = "4";
                            } else if (key.equals("MobWith")) {
                                key = "5";
                            } else if (key.equals("AppLovin")) {
                                key = "6";
                            } else if (key.equals("Pangle")) {
                                key = "7";
                            }
                            if (i2 > 0) {
                                failedAdapterCodes = failedAdapterCodes + ",";
                            }
                            failedAdapterCodes = failedAdapterCodes + key;
                        }
                    }
                    // Duplicates from repeated failures are removed while keeping the first order.
                    // Example: AdMixer, Foo, AdMixer gives "1,Foo,1", which becomes "1,Foo".
                    String[] failedCodes = failedAdapterCodes.split(",");
                    String failedCode = Arrays.stream(failedCodes).distinct().collect(Collectors.joining(","));
                    urlBuilder.setNetworkFail(failedCode);
                    // The failure list is cleared once reported, so the next impression log starts
                    // from an empty list.
                    this.failedAdapter.clear();
                    failedAdapterCodes = failedCode;
                }
                // The success code is taken from the current adapter, else the loading adapter,
                // else the singleton's adaptor names (the last only when nothing failed).
                String succAdapterCodes = AdMixer.getInstance().getAdaptorNames();
                if (this.currentAdapter != null) {
                    String adapterName = this.currentAdapter.getAdapterName();
                    String networkSucc;
                    if (adapterName.equals("AdMixer")) {
                        networkSucc = "1";
                    } else if (adapterName.equals("AdManager")) {
                        networkSucc = "2";
                    } else if (adapterName.equals("KaKao Adfit")) {
                        networkSucc = "4";
                    } else if (adapterName.equals("MobWith")) {
                        networkSucc = "5";
                    } else if (adapterName.equals("AppLovin")) {
                        networkSucc = "6";
                    } else if (adapterName.equals("Pangle")) {
                        networkSucc = "7";
                    } else {
                        networkSucc = "";
                    }
                    // contains is a substring test on the joined failure codes, so a code such as
                    // "1" is also dropped when "1" appears anywhere in that list.
                    if (!failedAdapterCodes.contains(networkSucc)) {
                        urlBuilder.setNetworkSucc(networkSucc);
                    }
                } else if (this.loadingAdapter != null) {
                    String adapterName = this.loadingAdapter.getAdapterName();
                    String networkSucc;
                    if (adapterName.equals("AdMixer")) {
                        networkSucc = "1";
                    } else if (adapterName.equals("AdManager")) {
                        networkSucc = "2";
                    } else if (adapterName.equals("KaKao Adfit")) {
                        networkSucc = "4";
                    } else if (adapterName.equals("MobWith")) {
                        networkSucc = "5";
                    } else if (adapterName.equals("AppLovin")) {
                        networkSucc = "6";
                    } else if (adapterName.equals("Pangle")) {
                        networkSucc = "7";
                    } else {
                        networkSucc = "";
                    }
                    if (!failedAdapterCodes.contains(networkSucc)) {
                        urlBuilder.setNetworkSucc(networkSucc);
                    }
                } else if (succAdapterCodes != null && failedItemCount <= 0) {
                    String succCode;
                    if (succAdapterCodes.equals("AdMixer")) {
                        succCode = "1";
                    } else if (succAdapterCodes.equals("AdManager")) {
                        succCode = "2";
                    } else if (succAdapterCodes.equals("KaKao Adfit")) {
                        succCode = "4";
                    } else if (succAdapterCodes.equals("MobWith")) {
                        succCode = "5";
                    } else if (succAdapterCodes.equals("AppLovin")) {
                        succCode = "6";
                    } else if (succAdapterCodes.equals("Pangle")) {
                        succCode = "7";
                    } else {
                        succCode = "";
                    }
                    if (!failedAdapterCodes.contains(succCode)) {
                        urlBuilder.setNetworkSucc(succCode);
                    }
                }
            }
            // Sent through CommandTask like the click log; a Throwable anywhere above means no
            // impression is sent for this call.
            CommandTask mCommand = new CommandTask(getContext(), command -> onImpressionLogCommand(command));
            AdRequest2 request = urlBuilder.build();
            mCommand.setUrl(request.buildUrl());
            mCommand.setThreadPriority(5);
            mCommand.execute();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Request outcomes of both log kinds are not inspected.
     */
    private static void onImpressionLogCommand(Command command) {
    }

    private static void onClickLogCommand(Command command) {
    }

    protected String getAdFormat() {
        return this.adFormat;
    }

    protected void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    protected boolean isLoadOnly() {
        return this.loadOnly;
    }

    /**
     * Entry point for loading. The first call defers itself through the handler, re-checks from
     * the main thread, validates the setup and then registers this view for the unit's server
     * config before loading.
     */
    protected final void startLoad(boolean loadOnly) {
        setLoadOnly(loadOnly);
        if (!preStartLoad()) {
            return;
        }
        // isDelayedLoad starts true and is reset by stopLoad, so each fresh start is posted as
        // message 2 and runs again 50 ms later.
        if (this.isDelayedLoad) {
            AdMixerLog.i("AdView Delayed Started");
            Handler handler = this.handler;
            handler.sendMessageDelayed(handler.obtainMessage(2), 50L);
            return;
        }
        // Calls from a background thread are re-posted so the rest of the method always runs on
        // the main thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            AdMixerLog.i("Delayed Load(Thread)");
            Handler handler = this.handler;
            handler.sendMessageDelayed(handler.obtainMessage(2), 50L);
            return;
        }
        if (AppStateChecker.isFinishing(getContext())) {
            stopAndDetach();
            return;
        }
        if (this.isPaused) {
            AdMixerLog.i("AdView Paused");
            return;
        }
        // A load already in progress makes repeated starts no-ops until stopLoad clears the flag.
        if (this.isLoadedStart) {
            return;
        }
        if (!DeviceUtil.isNetworkConnected(getContext())) {
            AdMixerLog.e("Internet is Not Connected");
            onAdLoadFailed(-2147483647, "Internet is Not Connected");
            return;
        }
        if (this.adInfo == null) {
            AdMixerLog.e("AdInfo is not set.");
            onAdLoadFailed(-2147483647, "AdInfo is not set.");
            return;
        } else if (AdMixer.getInstance().getMediaKey() == null) {
            AdMixerLog.d("MediaKey is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)");
            onAdLoadFailed(-2147483647, "MediaKey is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)");
            return;
        } else if (!AdMixer.getInstance().hasAdUnit(this.adInfo.getAdUnitId())) {
            AdMixerLog.e("AdUnit is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)");
            onAdLoadFailed(-2147483647, "AdUnit is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)");
            return;
        } else if (AdMixer.getInstance().hasServerConfigListener(this.adInfo.getAdUnitId())) {
            String message = "Ad Object with adUnit ID(" + this.adInfo.getAdUnitId() + ") is already Exist";
            AdMixerLog.e(message);
            onAdLoadFailed(-2147483647, message);
            return;
        } else {
            // Marks the slot started and stamps the time that the interstitial timeout check in
            // loadModule measures from.
            this.isLoadedStart = true;
            this.isProcessFinished = false;
            this.slotLoadingTime = System.currentTimeMillis();
            this.retryCountInSlot = 0;
            AdMixer.getInstance().addServerConfigListener(this.adInfo.getAdUnitId(), this);
            // Without config, the singleton is asked to load it, and onServerConfigReady continues
            // the flow; with config, loading starts at once.
            if (!this.isConfigLoaded) {
                AdMixer.getInstance().loadConfig(5);
            } else if (this.adInfo.getIsUseMediation()) {
                loadModule();
            } else {
                loadAds();
            }
            AdMixerLog.i("AdView Started");
        }
    }

    protected void stopLoad() {
        // A pending deferred start is dropped; otherwise this has no effect unless loading started.
        this.handler.removeMessages(2);
        if (!this.isLoadedStart) {
            return;
        }
        // Resetting isDelayedLoad makes the next startLoad defer again, and clearing isLoadedStart
        // makes loadAds and loadModule return early.
        this.isLoadedStart = false;
        this.isDelayedLoad = true;
        // Unregistering lets another view for the same unit pass the duplicate check in startLoad.
        AdMixer.getInstance().removeServerConfigListener(this.adInfo.getAdUnitId());
        stopLoadTimeoutTimer();
        // Cancelling and dropping the pending ad id command makes its late callback fail the
        // identity checks in the receive handlers.
        BaseCommand baseCommand = this.adIdCommand;
        if (baseCommand != null) {
            baseCommand.cancel();
            this.adIdCommand = null;
        }
        AdMixerLog.i("AdView Stopped");
        // When the singleton no longer holds the unit, it is told to clear its config.
        if (AdMixer.getInstance().getAdUnit(this.adInfo.getAdUnitId()) == null) {
            AdMixer.getInstance().clearConfig(false);
        }
    }
}
