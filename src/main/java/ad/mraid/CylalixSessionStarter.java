/*
 * Attaches verification scripts to the bridge view's cylalix session, then starts that session and
 * reports the load and the impression. startSession reaches everything through owner.owner.holder.
 * Each VerificationInfo becomes a VerificationScriptResource in the session's list. A ViewTracker
 * and the session objects are then created on the bridge's WebView, and the session is started and
 * marked running. If any script fails, the rest of that setup is abandoned, but the impression
 * call at the end still runs whenever a session exists.
 */
package ad.mraid;

import com.meverage.sdk.model.VerificationInfo;
import adsession.VerificationScriptResource;
import media.PlayerState;
import media.Position;
import app.log.Logger;
import cylalix.session.OmSessionBase;

import java.net.URL;
import java.util.ArrayList;

public final class CylalixSessionStarter
{
    /**
     * The bridge whose owner's holder is the MraidBridgeView that supplies the scripts, the
     * session, the WebView and the ad data.
     */
    public final WebEventBridge owner;

    public CylalixSessionStarter(WebEventBridge owner) {
        this.owner = owner;
    }

    public final void startSession()
    {
        MraidBridgeView bridgeView = owner.owner.holder;
        // Breaking to this label skips the tracker, object creation, start, VAST properties and
        // notifyLoaded, but not the impression call after the block.
        setup:
        if (bridgeView.verificationScripts != null && bridgeView.verificationScripts.size() > 0) {
            if (bridgeView.cylalixSession != null) {
                ArrayList scripts = bridgeView.verificationScripts;
                if (scripts != null && scripts.size() > 0) {
                    int i = 0;

                    for (int size = scripts.size();  i < size; i++) {
                        Object o = scripts.get(i);
                        // Elements must be VerificationInfo; the cast sits outside the try, so any
                        // other type propagates out of startSession.
                        VerificationInfo verificationInfo = (VerificationInfo) o;

                        try {
                            String scriptUrl = verificationInfo.url;
                            // A malformed url throws here. Like a null resource below, it abandons
                            // all remaining setup, even when earlier scripts were already added.
                            URL url = new URL(scriptUrl);
                            VerificationScriptResource verificationScriptResource = VerificationScriptResource
                                .createVerificationScriptResourceWithParameters(verificationInfo.vendor, url, verificationInfo.verificationParameters);

                            if (null == verificationScriptResource) {
                                break setup;
                            }

                            bridgeView.cylalixSession.verificationResources.add(verificationScriptResource);
                        } catch (Exception e) {
                            if (Logger.ISLOG) e.printStackTrace();
                            break setup;
                        }
                    }

                    OmSessionBase cylalixSession = bridgeView.cylalixSession;
                    // Tracker and session objects are set up before the start attempt below, which
                    // needs a non-null adSession.
                    cylalixSession.tracker = new ViewTracker();
                    cylalixSession.createOmObjects(bridgeView.webView);

                    OmSessionBase omSessionBase = bridgeView.cylalixSession;
                    Logger.d(omSessionBase.logTag + "  sessionStart");
                    if (!omSessionBase.sessionRunning)
                    {
                        // The running flag is raised before start() so the fail branch can lower
                        // it again. Message 2 is posted on success and message 3 on any failure,
                        // including a null adSession.
                        boolean started = false;
                        if (omSessionBase.adSession != null) {
                            try {
                                omSessionBase.sessionRunning = true;
                                omSessionBase.adSession.start();
                                omSessionBase.postMessage(2);
                                Logger.d(omSessionBase.logTag + "  sessionStart success");
                                started = true;
                            } catch (Exception e) {
                                if (Logger.ISLOG) e.printStackTrace();
                            }
                        }
                        if (!started) {
                            Logger.d(omSessionBase.logTag + "  sessionStart fail");
                            omSessionBase.sessionRunning = false;
                            omSessionBase.postMessage(3);
                        }
                    }

                    omSessionBase = bridgeView.cylalixSession;
                    if (omSessionBase != null) {
                        // Only API mode "4" sets VAST properties. Skippable needs both flags to be
                        // "1"; a skip button "1" with script skip "0" gives false. Autoplay is
                        // true only for "1".
                        if ("4".equals(bridgeView.adData.getApiMode())) {
                            boolean isSkip = bridgeView.adData.getSkipBtnShow().equals("1") && bridgeView.adData.getIsSkipForScript().equals("1");
                            omSessionBase.setVastProperties(isSkip, bridgeView.adData.getDurationForScript(), Position.PREROLL, bridgeView.adData.getAutoPlay().equals("1"));
                        }

                        omSessionBase.notifyLoaded();
                    }
                }
            }
        }
        // This is reached even when setup was skipped, so any existing session gets an impression.
        MraidBridgeView bridgeView2 = this.owner.owner.holder;
        OmSessionBase cylalixSession = bridgeView2.cylalixSession;
        if (cylalixSession != null) {
            cylalixSession.onImpression(PlayerState.NORMAL);
        }
    }
}
