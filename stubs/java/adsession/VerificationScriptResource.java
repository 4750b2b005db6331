// Stand-in for the IAB Open Measurement SDK verification script (adsession.VerificationScriptResource): vendor key, script URL, parameters.
package adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String parameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String parameters) {
        if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null || parameters == null || parameters.isEmpty()) {
            throw new IllegalArgumentException("vendorKey, resourceUrl and parameters are required");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, parameters);
    }
}
