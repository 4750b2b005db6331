// Stand-in for the Cauly SDK's CaulyAdInfoBuilder (com.fsn.cauly): builds a CaulyAdInfo; only the app
// code matters to the stand-in, the display settings are taken and kept out of the way.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
    private final String appCode;

    public CaulyAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyAdInfoBuilder bannerHeight(String height) {
        return this;
    }

    public CaulyAdInfoBuilder tagForChildDirectedTreatment(boolean tag) {
        return this;
    }

    public CaulyAdInfoBuilder effect(String effect) {
        return this;
    }

    public CaulyAdInfoBuilder setBannerSize(int width, int height) {
        return this;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(appCode);
    }
}
