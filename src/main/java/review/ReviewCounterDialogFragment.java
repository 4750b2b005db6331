package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** Asks whether the user likes the app: yes goes on to the review request, no to the thank-you. */
public class ReviewCounterDialogFragment extends ReviewDialog {

    public ReviewCounterDialogFragment() {
        super(R.string.review_counter, R.string.review_yes, 0, R.string.review_no);
    }

    public static ReviewCounterDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewCounterDialogFragment(), dialogType, dismissListener);
    }
}
