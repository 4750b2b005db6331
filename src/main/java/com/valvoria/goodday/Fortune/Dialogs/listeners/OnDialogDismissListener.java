package com.valvoria.goodday.Fortune.Dialogs.listeners;

import android.os.Parcelable;

import java.io.Serializable;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * Callback interface for dialog dismiss events.
 *
 * @see DialogResult
 * @see DialogType
 */
public interface OnDialogDismissListener extends Serializable, Parcelable {

    /**
     * Called when the dialog is dismissed.
     *
     * @param dialogFragmentType The type of dialog that was dismissed
     * @param dialogResult The result of the dialog.
     */
    void onDismiss(DialogType dialogFragmentType, DialogResult dialogResult);
}
