package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** Thanks the user after a "no"; its one button only closes it. */
public class ReviewEndDialogFragment extends ReviewDialog {

    public ReviewEndDialogFragment() {
        super(R.string.review_end, R.string.review_ok, 0, 0);
    }

    public static ReviewEndDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewEndDialogFragment(), dialogType, dismissListener);
    }
}
