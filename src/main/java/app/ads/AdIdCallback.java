/*
 * Receives an advertising id and whether ad tracking is limited.
 */
package app.ads;

public interface AdIdCallback {
    void onResult(String adId, boolean limitAdTracking);
}
