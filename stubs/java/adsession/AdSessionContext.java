// Stand-in for the IAB Open Measurement SDK session context (adsession.AdSessionContext): partner and the WebView the ad renders in.
package adsession;

import android.webkit.WebView;

public final class AdSessionContext {
    final Partner partner;
    final WebView webView;

    private AdSessionContext(Partner partner, WebView webView) {
        this.partner = partner;
        this.webView = webView;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        if (partner == null || webView == null) throw new IllegalArgumentException("Partner and WebView are required");
        return new AdSessionContext(partner, webView);
    }
}
