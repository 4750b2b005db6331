// Stand-in for the Admixer SDK's native-ad view binder (com.mitetix.admixerssp.common.nativeads.NativeAdViewBinder);
// AdRequest only carries it.
package com.mitetix.admixerssp.common.nativeads;

public class NativeAdViewBinder {
}
