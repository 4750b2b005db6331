// Stand-in for the IAB Open Measurement SDK enum adsession.ErrorType.
package adsession;

public enum ErrorType {
    GENERIC
}
