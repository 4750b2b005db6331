/*
 * Serves as the InvocationHandler behind the dynamic AdListener proxy that
 * MediationManager.createAd attaches to each banner. It routes load, failure and click callbacks
 * back into the wrapper's MediationManager: showing the view, falling back to the next ad, or
 * finishing and resetting state. Any other method name does nothing.
 */
package app.mediation;

import android.view.View;

import app.adapter.MediationAd;

import app.log.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * AdListener 를 Override 없이 사용할 수 있도록 리스너를 대행하여
 * 광고 로드/실패/클릭 을 핸들링한다
 */

public final class AdListenerHandler implements InvocationHandler {

    public final MediationAd adWrapper;

    public AdListenerHandler(MediationAd adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)  {
        Logger.d("Mediation_2 EVENT_" + method.getName() + " " + (args != null ? args[0] : ""));

        try {
            switch (method.getName()) {
                case "onAdLoaded":
                    // The instance is cast to View; createAd sets it to a BannerAdView.
                    View adView = (View) adWrapper.adInstance;
                    adWrapper.manager.showView(adView);
                    break;

                case "onAdFailed":
                    // loadNext raises currentIndex after each load. With adCount 2, a failure of
                    // the first ad (currentIndex 1) loads the second, and a failure of the second
                    // (currentIndex 2) falls through to finish. If loadNext throws, control also
                    // reaches finish.
                    if (adWrapper.manager.adCount > adWrapper.manager.currentIndex) {
                        try{
                            adWrapper.manager.loadNext();
                            break;
                        }catch (Exception ignored){}
                    }
                    adWrapper.manager.finish();
                    break;

                case "onAdClicked":
                    // After reporting the click, the current ad is destroyed and the manager's
                    // ad-chain fields go back to their defaults.
                    adWrapper.manager.adEventListener.onAdEvent(adWrapper.manager.adView, adWrapper.manager.adView.getAdData().getId(),"adclick", "adclick", "");
                    if (adWrapper.manager.mediationAd != null) {
                        adWrapper.manager.mediationAd.invokeMethod("destroy", null);
                        adWrapper.manager.mediationAd = null;
                    }
                    adWrapper.manager.houseAd = false;
                    adWrapper.manager.adList = null;
                    adWrapper.manager.adCount = 0;
                    adWrapper.manager.currentIndex = 0;
                    adWrapper.manager.filled = false;
                    break;
            }
        } catch (Exception e) {
            Logger.logView("MD_E_NOT_CATCH");
        }

        // Always returns null, which matches listener methods that return void.
        return null;
    }
}
