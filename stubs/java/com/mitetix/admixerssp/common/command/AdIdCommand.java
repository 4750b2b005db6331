// Stand-in for the Admixer SDK's advertising-id command
// (com.mitetix.admixerssp.common.command.AdIdCommand): there are no Google Play services here, so it
// finds no advertising id and records ad tracking as limited (AppStateChecker reads the result).
package com.mitetix.admixerssp.common.command;

import android.content.Context;

import com.mitetix.admixerssp.common.util.AppStateChecker;

public class AdIdCommand extends BaseCommand {
    public AdIdCommand(Context context, OnCommandResult listener) {
        super(context, listener);
    }

    @Override
    protected void run() {
        AppStateChecker.setAdvertisingId(null, true);
    }
}
