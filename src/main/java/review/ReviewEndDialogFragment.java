package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** Thanks the user after a "no"; its one button only closes it. */
public class ReviewEndDialogFragment extends ReviewDialog {

    public static ReviewEndDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewEndDialogFragment(), dialogType, dismissListener);
    }

    @Override
    int message() {
        return R.string.review_end;
    }

    @Override
    int confirmLabel() {
        return R.string.review_ok;
    }

    @Override
    int laterLabel() {
        return 0;
    }

    @Override
    int cancelLabel() {
        return 0;
    }
}
