// Stand-in for the Admixer SDK's advertising-id command
// (com.mitetix.admixerssp.common.command.AdIdCommand): asks Google Play services for the
// advertising id through the app's own AdIdProvider and records it for AppStateChecker; without
// the service there is no id and ad tracking counts as limited.
package com.mitetix.admixerssp.common.command;

import android.content.Context;

import com.mitetix.admixerssp.common.util.AppStateChecker;

import app.ads.AdIdProvider;
import app.ads.AdInfo2;

public class AdIdCommand extends BaseCommand {
    public AdIdCommand(Context context, OnCommandResult listener) {
        super(context, listener);
    }

    @Override
    protected void run() {
        AdInfo2 info = null;
        try {
            info = AdIdProvider.getAdInfo(context);
        } catch (Exception e) {
            // No id: tracking stays limited.
        }
        AppStateChecker.setAdvertisingId(info == null ? null : info.adId, info == null || info.limitAdTracking);
    }
}
