/*
 * Holds the shared lifecycle of an Open Measurement ad session around a WebView. requestAd
 * activates the SDK and downloads the verification script, whose outcome returns through
 * OmLoadCallback and OmHandler as a message code. Subclasses supply createAdSession;
 * createOmObjects then builds the session and event objects and registers the view, after which
 * notifyLoaded, onImpression and finishSession report to the SDK. Status leaves as codes 0 to 5
 * through postMessage, which works only after requestAd has created the handler.
 */
package cylalix.session;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import java.util.ArrayList;

import ad.mraid.CylalixSessionStarter;
import ad.mraid.ViewTracker;
import adsession.AdEvents;
import adsession.AdSession;
import app.log.Logger;
import app.network.HttpRequestTask;
import app.network2.NetworkRequest;
import app.network2.CylaLixScriptRequest;
import media.PlayerState;
import media.Position;
import omid.Omid;

public abstract class OmSessionBase {
    public String logTag = "MZ_OMCommon";
    /**
     * finishSession acts only while this is true and clears it before doing anything else.
     */
    public boolean sessionRunning = false;

    public AdEvents adEvents = null;
    public AdSession adSession = null;
    public ArrayList verificationResources = new ArrayList();
    public Context context = null;

    public CylalixSessionStarter loader;
    public OmHandler messageHandler = null;
    public ViewTracker tracker;

    public abstract AdSession createAdSession(WebView view);

    public OmSessionBase(Context cxt) {
        Logger.d("OMCommon init");
        context = cxt;
        sessionRunning = false;

        String appVersion = Omid.getVersion();
        Logger.d(logTag + " appVersion : " + appVersion);
    }


    /**
     * Codes posted before requestAd creates the handler are dropped.
     */
    public final void postMessage(int i) {
        if (messageHandler != null) {
            Message msg = new Message();
            msg.what = i;
            messageHandler.sendMessage(msg);
        }
    }

    public final void requestAd() {
        // OmHandler uses Handler's no-argument constructor, so requestAd must run on a thread with
        // a Looper, and messages are handled on that thread.
        this.messageHandler = new OmHandler(this);

        Logger.d(logTag + " request");
        Logger.d(logTag + " Version : " + Omid.getVersion());
        Logger.d(logTag + " isActive : " + Omid.isActive());
        // Each request starts with an empty list, so verification resources must be added after
        // this call.
        verificationResources = new ArrayList();
        try {
            Omid.activate(this.context);
            initCylaLix(this.context);
        } catch (IllegalArgumentException e) {
            // cylalix 초기화 실패
            postMessage(1);
            if (Logger.ISLOG)
                e.printStackTrace();
        }
    }

    public final void initCylaLix(Context context) {
        Logger.d(logTag + "  requestCYLALIX");
        // Completion is reported through the OmLoadCallback set below, which posts code 0 or 1
        // back to this session.
        NetworkRequest cylaLixScriptRequest = new CylaLixScriptRequest(context, new Message());
        cylaLixScriptRequest.callback = new OmLoadCallback(this);

        HttpRequestTask httpRequestTask = new HttpRequestTask(context, new Handler());
        httpRequestTask.execute(cylaLixScriptRequest);
    }

    public void createOmObjects(WebView view) {
        Logger.d(logTag + "  createMoatObject");
        // adEvents is built from whatever createAdSession returned, even null, and the view is
        // registered afterwards in every case; attachAdView checks for a missing session itself.
        adSession = createAdSession(view);
        adEvents = AdEvents.createAdEvents(adSession);

        if (adEvents == null) {
            Logger.d(logTag + "  createOmObject adEvents fail");
        } else {
            Logger.d(logTag + "  createOmObject adEvents success");
        }
        if (adSession == null) {
            Logger.d(logTag + "  createOmObject adSession fail");
        } else {
            Logger.d(logTag + "  createOmObject adSession success");
        }
        attachAdView(view);
    }

    /**
     * Success is logged only when a session exists and registerAdView does not throw; both other
     * paths reach the fail log.
     */
    public final void attachAdView(WebView view) {
        Logger.d(logTag + "  registerAdView");
        if (adSession != null) {
            try {
                adSession.registerAdView(view);
                Logger.d(logTag + "  registerAdView success");
                return;
            } catch (Exception e) {
                if (Logger.ISLOG)
                    e.printStackTrace();
            }
        }
        Logger.d(logTag + "  registerAdView fail");
    }

    public void onFirstQuartile() {

    }

    public void onComplete() {

    }

    public void notifyLoaded() {
        if (adEvents != null) {
            try {
                Logger.d(logTag + "  loaded");
                adEvents.loaded();
                Logger.d(logTag + "  loaded success");
                return;
            } catch (Exception e) {
                if (Logger.ISLOG)
                    e.printStackTrace();
            }
        }
        Logger.d(logTag + "  loaded fail");
    }

    public void onMidpoint() {

    }

    public void onPause() {

    }

    /**
     * The flag is cleared first, so a second call does nothing. Code 4 is posted on success and
     * also when no session exists; code 5 is posted when finish() throws, and adSession then keeps
     * its reference.
     */
    public final void finishSession() {
        Logger.d(logTag + "  sessionFinish");
        if (sessionRunning) {
            sessionRunning = false;

            if (adSession != null) {
                try {
                    adSession.finish();

                    adSession = null;

                    postMessage(4);
                    Logger.d(logTag + "  sessionFinish success");
                } catch (Exception e) {
                    if (Logger.ISLOG)
                        e.printStackTrace();
                    postMessage(5);
                    Logger.d(logTag + "  sessionFinish fail");
                }
            } else {
                adSession = null;
                postMessage(4);
                Logger.d(logTag + "  sessionFinish fail");
            }
        } //-- if(sessionRunning)
    }

    public void onResume() {

    }

    public void onSkipped() {

    }

    public void onStart(float duration, float videoPlayerVolume) {

    }

    public void onThirdQuartile() {

    }

    public void onVolumeChange(float f) {

    }

    /**
     * The player state is ignored here; without adEvents the impression is only logged as failed.
     */
    public void onImpression(PlayerState playState) {
        Logger.d(logTag + "  impression");

        if (adEvents != null) {
            try {
                adEvents.impressionOccurred();

                Logger.d("OMimpression success");
            } catch (Exception e) {
                if (Logger.ISLOG)
                    e.printStackTrace();
                Logger.d("OMimpression fail ");
            }
        } else {
            Logger.d("OMimpression fail ");
        }
    }

    public void onClick() {

    }

    public void setVastProperties(boolean isSkippable, float skipOffset, Position position, boolean isAutoPlay) {

    }
}
