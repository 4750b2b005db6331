/*
 * Application entry point: onCreate creates a DbManager and initialises the AdMixer ad SDK with
 * the media key and ad units from AdsConfig, and onTerminate closes that database.
 */
package com.valvoria.goodday;

import androidx.multidex.MultiDexApplication;

import com.mitetix.admixerssp.common.AdMixer;
import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.ads.AdsConfig;

public class MyApplication extends MultiDexApplication {

    private DbManager dbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dbManager = new DbManager();
        AdMixer.init(this, AdsConfig.MEDIA_KEY, AdsConfig.adunits);
    }

    @Override
    public void onTerminate() {
        dbManager.closeDatabase();
        super.onTerminate();
    }
}
