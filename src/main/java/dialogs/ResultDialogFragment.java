/*
 * Subclasses build their arguments through withArgs, which stores the type and listener that
 * onCreate restores. close() dismisses and reports a result in one call.
 */
package dialogs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * What the start and review dialogs share: a popup that cannot be cancelled, and closing it with
 * a result reported to the caller's listener under the dialog's type.
 */
public abstract class ResultDialogFragment extends DialogFragment {
    protected DialogType dialogType;
    private OnDialogDismissListener dismissListener;

    protected static <T extends ResultDialogFragment> T withArgs(T dialogFragment, Bundle args, DialogType dialogType, OnDialogDismissListener dismissListener) {
        args.putSerializable("type", dialogType);
        args.putSerializable("listener", dismissListener);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss, so in the subclasses shown only a
        // button that calls close() ends the dialog, and it always reports.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
        Bundle args = getArguments();
        if (args != null) {
            dialogType = (DialogType) args.getSerializable("type");
            dismissListener = (OnDialogDismissListener) args.getSerializable("listener");
        }
    }

    protected void close(DialogResult result) {
        // Unlike dismiss(), this does not throw IllegalStateException when a click lands after the
        // host has saved its state.
        dismissAllowingStateLoss();
        // The listener is null when the fragment was created without arguments.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogType, result);
        }
    }
}
