package com.valvoria.goodday.Fortune.Dialogs.listeners;

import android.os.Parcelable;

import java.io.Serializable;

import dialogresult.DialogResult;

/**
 * Callback interface for time selection events.
 *
 * @see DialogResult
 */
public interface OnTimeSelectedListener extends Serializable, Parcelable {

    /**
     * Called when a time has been selected through a dialog.
     *
     * @param result The result of the dialog.
     */
    void onTimeSelected(DialogResult result, int hour, int minute);
}
