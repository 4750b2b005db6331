// Stand-in for the IAB Open Measurement SDK enum adsession.ImpressionType.
package adsession;

public enum ImpressionType {
    BEGIN_TO_RENDER
}
