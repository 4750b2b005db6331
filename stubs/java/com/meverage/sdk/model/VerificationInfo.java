// Stand-in for the Meverage SDK's verification entry (com.meverage.sdk.model.VerificationInfo): one OM
// verification script from the ad response (vendor, parameters, API framework, script URL).
package com.meverage.sdk.model;

public class VerificationInfo {
    public String vendor;
    public String verificationParameters;
    public String apiFramework;
    public String url;
}
