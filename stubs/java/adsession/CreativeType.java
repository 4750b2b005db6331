// Stand-in for the IAB Open Measurement SDK enum adsession.CreativeType.
package adsession;

public enum CreativeType {
    HTML_DISPLAY, VIDEO
}
