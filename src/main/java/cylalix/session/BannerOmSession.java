/*
 * Builds the Open Measurement session for banner-style HTML display ads shown in a WebView. It
 * supplies the one abstract step OmSessionBase leaves open, while loading, view registration,
 * events and shutdown stay in the base class.
 */
package cylalix.session;

import android.content.Context;
import android.webkit.WebView;

import adsession.AdSession;
import adsession.AdSessionConfiguration;
import adsession.AdSessionContext;
import adsession.CreativeType;
import adsession.ImpressionType;
import adsession.Owner;
import adsession.Partner;
import app.log.Logger;

public final class BannerOmSession extends OmSessionBase {
    public BannerOmSession(Context context) {
        super(context);
        // Set only after super() returns, so the base constructor's own log line still uses the
        // common tag.
        logTag = "MZ_OMBanner_Webview";
    }

    @Override
    public final AdSession createAdSession(WebView webView) {
        Logger.d(logTag + " getAdSession");

        AdSession session = null;
        // Any exception from the partner, context or session factories lands in the catch below
        // and leaves session null, so callers must null-check the result.
        try {
            AdSessionContext adSessionContext = null;
            AdSessionConfiguration adSessionConfiguration = null;

            Partner partner = Partner.createPartner("ExamplePartner1", "3.1.1");

            // The instanceof test is false only for a null view; both objects then stay null and
            // the method returns null without calling the SDK.
            if (webView instanceof WebView) {
                adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");
                // Display creative counted at begin-to-render, with NATIVE and NONE as the two
                // owners.
                adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
                        CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER,
                        Owner.NATIVE, Owner.NONE, false);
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

}
