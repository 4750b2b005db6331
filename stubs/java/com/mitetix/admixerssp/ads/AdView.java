// Stand-in for the Admixer SDK's banner view (com.mitetix.admixerssp.ads.AdView), built on the in-tree
// BaseAdView: once it has its AdInfo it starts loading through BaseAdView (config, adapter selection,
// logs); the selected adapter's view is shown in it and the app hears onReceivedAd, or, when every
// adapter failed, onFailedToReceiveAd with the last adapter's name.
package com.mitetix.admixerssp.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mitetix.admixerssp.common.AdMixer;
import com.mitetix.admixerssp.common.Constants;
import com.mitetix.admixerssp.mediation.AdAdapter;

import org.json.JSONObject;

public class AdView extends BaseAdView {
    private AdListener listener;
    private boolean alwaysShowAdView;
    private String lastAdapterName = "AdMixer";

    public AdView(Context context) {
        super(context);
        adFormat = Constants.ADFORMAT_BANNER;
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adFormat = Constants.ADFORMAT_BANNER;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        super.setAdInfo(adInfo);
        startLoad(false);
    }

    public void setAlwaysShowAdView(boolean always) {
        this.alwaysShowAdView = always;
    }

    public void setAdViewListener(AdListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        stopLoad();
        destroy(currentAdapter, this);
        destroy(loadingAdapter, this);
        currentAdapter = null;
        loadingAdapter = null;
        listener = null;
    }

    @Override
    protected void closeLastAdapter() {
        closeAdapter(loadingAdapter, this);
    }

    /**
     * Once the ad ID for an "AdMixer" selection is in (BaseAdView.loadAds), the AdMixerAdapter built
     * for it shows its view here and loads; other selections build their adapter after this call.
     */
    @Override
    protected void createAdView(String adType) {
        if (loadingAdapter != null && "AdMixer".equals(AdMixer.getInstance().getAdaptorNames())) {
            addView(loadingAdapter.getView());
            loadAdapter(loadingAdapter, mContext);
        }
    }

    @Override
    protected void fireOnAdReceived(String adapterName) {
        View view = currentAdapter == null ? null : currentAdapter.getView();
        if (view != null && view.getParent() == null) {
            removeAllViews();
            addView(view);
        }
        if (listener != null) listener.onReceivedAd(adapterName, this);
    }

    @Override
    protected JSONObject getData() {
        return null;
    }

    @Override
    protected boolean loadAdapter(AdAdapter adAdapter, Context context) {
        return adAdapter.loadAd();
    }

    @Override
    public void onAdReceiveAdFailed(String adapterName, int errorCode, String message) {
        if (adapterName != null) lastAdapterName = adapterName;
        super.onAdReceiveAdFailed(adapterName, errorCode, message);
    }

    @Override
    protected void onAdLoadFailed(int errorCode, String message) {
        if (!alwaysShowAdView) removeAllViews();
        if (listener != null) listener.onFailedToReceiveAd(this, lastAdapterName, errorCode, message);
    }

    @Override
    public void onAdClick(String clickUrl) {
        sendClickLog();
        if (listener != null) listener.onEventAd(this, AdEvent.CLICK);
    }

    @Override
    public void onInterstitialAdShown(String adapterName) {
    }

    @Override
    public void onInterstitialAdClosed(String adapterName) {
    }

    @Override
    public void onNativeAdShown(String adapterName) {
    }

    @Override
    public void onLeftClicked(String adapterName) {
    }

    @Override
    public void onRightClicked(String adapterName) {
    }
}
