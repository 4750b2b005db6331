/*
 * Measures video ads rendered in a WebView, adding VAST metadata and player events to the shared
 * flow in OmSessionBase. A session is built only when verification resources exist and a view is
 * given. setVastProperties stores skip, autoplay and position values that notifyLoaded later turns
 * into VastProperties, so it must be called first. The playback hooks only log. When reporting an
 * impression fails, a generic error goes to the session.
 */
package cylalix.session;

import android.content.Context;
import android.webkit.WebView;

import adsession.AdSession;
import adsession.AdSessionConfiguration;
import adsession.AdSessionContext;
import adsession.CreativeType;
import adsession.ErrorType;
import adsession.ImpressionType;
import adsession.Owner;
import adsession.Partner;
import app.log.Logger;
import media.PlayerState;
import media.Position;
import media.VastProperties;

public final class VideoOmSession extends OmSessionBase {
    /**
     * These four fields start as not skippable, no autoplay, offset 0 and null position, and only
     * setVastProperties replaces them.
     */
    public boolean skippable = false;
    public boolean autoPlay = false;
    public float skipOffset = 0;

    public Position position = null;

    public VideoOmSession(Context context) {
        super(context);
        logTag = "OMVideo_native";
    }

    @Override
    public final AdSession createAdSession(WebView webView) {
        Logger.d(logTag + " getAdSession");

        Logger.d(logTag + "  getVerificationScriptResource");

        AdSession session = null;
        try {
            Logger.d(logTag + "  verificationScriptResources.size() : " + verificationResources.size());
            // An empty list returns null before any SDK object is made; because requestAd resets
            // the list, resources have to be added between requestAd and createOmObjects.
            if (verificationResources.size() <= 0) {
                Logger.d(logTag + "  verificationScriptResources return false");
                return null;
            } else {
                Logger.d(logTag + "  verificationScriptResources return true");
            }
        } catch (Exception e) {
            if (Logger.ISLOG) {
                e.printStackTrace();
            }
            // Any exception while checking the list, such as a null list, also yields null.
            return null;
        }

        try {
            AdSessionContext adSessionContext = null;
            AdSessionConfiguration adSessionConfiguration = null;

            Partner partner = Partner.createPartner("ExamplePartner1", "3.1.1");

            // False only when webView is null, and the session then stays null.
            if (webView instanceof WebView) {
                adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");

                CreativeType creativeType = CreativeType.VIDEO;
                ImpressionType implementationType = ImpressionType.BEGIN_TO_RENDER;
                Owner mediaEventsOwner = Owner.JAVASCRIPT;
                Owner impressionOwner = Owner.JAVASCRIPT;
                // Video creative counted at begin-to-render, with JavaScript owning both
                // impressions and media events.
                adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(creativeType, implementationType, mediaEventsOwner, impressionOwner, false);
            }

            if (adSessionContext != null && adSessionConfiguration != null) {
                session = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
            }


            Logger.d(logTag + "  adSessionContext: " + adSessionContext);
            Logger.d(logTag + "  adSessionConfiguration: " + adSessionConfiguration);
            Logger.d(logTag + "  session : " + session);

        } catch (Exception e) {
            if (Logger.ISLOG)
                e.printStackTrace();
        }
        return session;
    }

    @Override
    public final void onComplete() {
        Logger.d("OMVideo complete");
    }

    @Override
    public final void onFirstQuartile() {
        Logger.d("OMVideo firstQuartile");
    }

    @Override
    public final void onMidpoint() {
        Logger.d("OMVideo midpoint");
    }

    @Override
    public final void onPause() {
        Logger.d("OMVideo pause");
    }

    @Override
    public final void onResume() {
        Logger.d("OMVideo resume");
    }

    @Override
    public final void onSkipped() {
        Logger.d("OMVideo skipped");
    }

    @Override
    public final void onStart(float duration, float videoPlayerVolume) {
        Logger.d("OMVideo start");
        Logger.d("OMVideo volume : " + duration);
        Logger.d("OMVideo duration : " + videoPlayerVolume);
    }

    @Override
    public final void onThirdQuartile() {
        Logger.d("OMVideo thirdQuartile");
    }

    @Override
    public final void onVolumeChange(float f) {
        Logger.d("OMVideo volumeChange : " + f);
    }

    @Override
    public final void onClick() {
        Logger.d("OMVideo click");
    }

    @Override
    public final void createOmObjects(WebView view) {
        Logger.d(logTag + "  createMoatObject");
        adSession = createAdSession(view);
        attachAdView(view);
    }

    @Override
    public final void onImpression(PlayerState playState) {
        Logger.d("OMVideo impression");
        // With adEvents null, nothing is reported and nothing is logged beyond the first line.
        if (adEvents != null) {
            try {
                // Logs the player state only; the static helper sends nothing to the SDK.
                onPlayerStateChange(playState);

                adEvents.impressionOccurred();
            } catch (Exception e) {
                if (Logger.ISLOG)
                    e.printStackTrace();
                // A failure is forwarded to the session as a GENERIC error carrying the exception
                // message, but only when a session exists.
                ErrorType errorType = ErrorType.GENERIC;
                String message = e.getMessage();

                if (adSession != null) {
                    adSession.error(errorType, message);
                }
                Logger.d(logTag + "  sessionError : " + message);
            }
        }
    }

    @Override
    public final void setVastProperties(boolean isSkippable, float skipOffset, Position position, boolean isAutoPlay) {
        // The values are only stored here and reach the SDK when notifyLoaded runs.
        this.skippable = isSkippable;
        this.skipOffset = skipOffset;
        this.position = position;
        this.autoPlay = isAutoPlay;
    }

    @Override
    public final void notifyLoaded() {
        Logger.d("OMVideo isSkip : " + skippable);
        Logger.d("OMVideo isAutoPlay : " + autoPlay);
        Logger.d("OMVideo skipOffset : " + skipOffset);

        // Logging only; a null or unlisted position logs nothing but is still passed on below.
        if (position == Position.MIDROLL) {
            Logger.d("OMVideo position : " + "MIDROLL");
        } else if (position == Position.POSTROLL) {
            Logger.d("OMVideo position : " + "POSTROLL");
        } else if (position == Position.PREROLL) {
            Logger.d("OMVideo position : " + "PREROLL");
        } else if (position == Position.STANDALONE) {
            Logger.d("OMVideo position : " + "STANDALONE");
        }

        try {
            VastProperties vastProperties = null;
            // For example, skippable true with offset 5 builds skippable properties with that
            // offset, while skippable false ignores skipOffset and passes only autoPlay and
            // position.
            if (skippable) {
                vastProperties = VastProperties.createVastPropertiesForSkippableMedia(skipOffset, autoPlay, position);
            } else {
                vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, position);
            }
            // Exceptions from either factory or from loaded are printed only when logging is on,
            // and they are not reported to the session.
            adEvents.loaded(vastProperties);
        } catch (Exception e) {
            if (Logger.ISLOG)
                e.printStackTrace();
        }
    }

    /**
     * Maps the state to a log line only; a null or other state logs just the first line.
     */
    public static void onPlayerStateChange(PlayerState playerState) {
        Logger.d("OMVideo playerStateChange");
        if (playerState == PlayerState.COLLAPSED) {
            Logger.d("OMVideo PlayerState : " + "COLLAPSED");
        } else if (playerState == PlayerState.EXPANDED) {
            Logger.d("OMVideo PlayerState : " + "EXPANDED");
        } else if (playerState == PlayerState.FULLSCREEN) {
            Logger.d("OMVideo PlayerState : " + "FULLSCREEN");
        } else if (playerState == PlayerState.MINIMIZED) {
            Logger.d("OMVideo PlayerState : " + "MINIMIZED");
        } else if (playerState == PlayerState.NORMAL) {
            Logger.d("OMVideo PlayerState : " + "NORMAL");
        }
    }

}
