package com.valvoria.goodday.Fortune.Dialogs.listeners;

import android.os.Parcelable;

import java.io.Serializable;

import dialogresult.DialogResult;

/**
 * Callback interface for dialog button clicks. Implementations of this interface can be attached
 * to dialogs to listen for and respond to button click events.
 *
 * @see DialogResult
 */
public interface DialogButtonClickListener extends Serializable, Parcelable {

    /**
     * Called when a button in the dialog is clicked.
     *
     * @param result The result of the dialog.
     */
    void onDialogButtonClicked(DialogResult result);
}
