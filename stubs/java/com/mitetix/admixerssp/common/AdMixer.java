// Stand-in for the Admixer SDK's entry singleton (com.mitetix.admixerssp.common.AdMixer): init keeps
// the media key and ad units and points Constants' ad server URLs at the app's setting admixer_url
// (strings_backend.xml); the "server config" is local: every unit is a 320x50 banner unit that tries
// Admixer's own ad (mediation.AdMixerAdapter), then the stand-in network (mediation.StandInAdapter),
// each once per load.
package com.mitetix.admixerssp.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdMixer {
    public interface ServerConfigListener {
        void onServerConfigReady();
    }

    private static final String STAND_IN_ADAPTER = "StandIn";
    private static final AdMixer INSTANCE = new AdMixer();

    private String mediaKey;
    private final Map<String, AdUnit> adUnits = new HashMap<>();
    private final Map<String, ServerConfigListener> listeners = new HashMap<>();
    private String adaptorNames = "";

    private AdMixer() {
    }

    public static AdMixer getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String mediaKey, ArrayList<String> adunits) {
        INSTANCE.mediaKey = mediaKey;
        String server = context.getString(R.string.admixer_url);
        Constants.adsUrl = Constants.adsUrl.replace(Constants.baseUrl, server);
        Constants.hadsUrl = Constants.hadsUrl.replace(Constants.baseUrl, server);
        Constants.networkLogUrl = Constants.networkLogUrl.replace(Constants.baseUrl, server);
        Constants.baseUrl = server;
        for (String id : adunits) {
            ArrayList<String> items = new ArrayList<>();
            items.add("AdMixer");
            items.add(STAND_IN_ADAPTER);
            INSTANCE.adUnits.put(id, new AdUnit.AdUnitBuilder(id, Constants.ADFORMAT_BANNER)
                    .setWidth(320).setHeight(50).setItems(items).build());
        }
    }

    /** -1: not set (no child-directed tag sent). */
    public static int getTagForChildDirectedTreatment() {
        return -1;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public boolean hasAdUnit(String adUnitId) {
        return adUnits.containsKey(adUnitId);
    }

    public AdUnit getAdUnit(String adUnitId) {
        return adUnitId == null ? null : adUnits.get(adUnitId);
    }

    public int checkInterstitial(String adUnitId) {
        AdUnit unit = getAdUnit(adUnitId);
        return unit == null ? 0 : unit.getInterstitial();
    }

    public int getWidth(String adUnitId) {
        AdUnit unit = getAdUnit(adUnitId);
        return unit == null ? 0 : unit.getWidth();
    }

    public int getHeight(String adUnitId) {
        AdUnit unit = getAdUnit(adUnitId);
        return unit == null ? 0 : unit.getHeight();
    }

    public String getVideoType(String adUnitId) {
        AdUnit unit = getAdUnit(adUnitId);
        return unit == null ? null : unit.getVideoType();
    }

    public String getVideoPlacement(String adUnitId) {
        AdUnit unit = getAdUnit(adUnitId);
        return unit == null ? null : unit.getVideoPlacement();
    }

    /** 0: no house ads in this config. */
    public int getHouseUse(String adUnitId) {
        return 0;
    }

    /** 1: after a failed adapter the next one is tried at once. */
    public int getNetworkReqType() {
        return 1;
    }

    public JSONObject getObjectData() {
        return new JSONObject();
    }

    public boolean hasServerConfigListener(String adUnitId) {
        return listeners.containsKey(adUnitId);
    }

    public void addServerConfigListener(String adUnitId, ServerConfigListener listener) {
        listeners.put(adUnitId, listener);
        AdUnit unit = getAdUnit(adUnitId);
        if (unit != null) unit.offset = 0;
    }

    public void removeServerConfigListener(String adUnitId) {
        listeners.remove(adUnitId);
    }

    /** The config is local, so it is ready at once: every waiting view hears so on the main looper. */
    public void loadConfig(int retryCount) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ServerConfigListener listener : new ArrayList<>(listeners.values())) {
                listener.onServerConfigReady();
            }
        });
    }

    public void clearConfig(boolean all) {
        adaptorNames = "";
    }

    /** The unit's next adapter name, or null when every one was tried in this load. */
    public String selectAdapter(Context context, AdUnit adUnit) {
        ArrayList items = adUnit.getItems();
        if (items == null || adUnit.offset >= items.size()) {
            return null;
        }
        String name = String.valueOf(items.get(adUnit.offset));
        adUnit.advance(1);
        adaptorNames = name;
        return name;
    }

    public String getAdapterClassName(String adapterName) {
        return STAND_IN_ADAPTER.equals(adapterName) ? "com.mitetix.admixerssp.mediation.StandInAdapter" : null;
    }

    public String getAdaptorNames() {
        return adaptorNames;
    }

    public void setAdaptorNames(String names) {
        adaptorNames = names;
    }

    /** The ad's serial per unit counts the SDK's requests; nothing here reads it. */
    public void increaseAdSerial(AdUnit adUnit) {
    }

    public void decreaseAdSerial(AdUnit adUnit) {
    }
}
