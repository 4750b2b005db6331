package com.valvoria.goodday;

import androidx.multidex.MultiDexApplication;

import com.valvoria.goodday.DbMangers.DbManager;

public class MyApplication extends MultiDexApplication {

    private DbManager dbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process start. onTerminate closes it.
        dbManager = new DbManager();
    }

    @Override
    public void onTerminate() {
        dbManager.closeDatabase();
        super.onTerminate();
    }
}
