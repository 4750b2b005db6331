// Stand-in for the IAB Open Measurement SDK enum adsession.Owner.
package adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
