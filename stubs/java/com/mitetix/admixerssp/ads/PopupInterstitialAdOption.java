// Stand-in for the Admixer SDK's popup-interstitial options (com.mitetix.admixerssp.ads.PopupInterstitialAdOption),
// built on the in-tree PopupOptions (button texts and colours).
package com.mitetix.admixerssp.ads;

import com.mitetix.admixerssp.common.core.PopupOptions;

public class PopupInterstitialAdOption extends PopupOptions {
}
