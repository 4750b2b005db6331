package com.valvoria.goodday.Fortune.Dialogs.listeners;

import android.os.Parcelable;

import java.io.Serializable;

import dialogresult.DialogResult;

/**
 * Callback interface for date selection events.
 *
 * @see DialogResult
 */
public interface OnDateSelectedListener extends Serializable, Parcelable {

    /**
     * Called when a date has been selected through a dialog.
     *
     * @param result The result of the dialog.
     */
    void onDateSelected(DialogResult result, int year, int month, int day);
}
