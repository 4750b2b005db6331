package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** Asks whether the user likes the app: yes goes on to the review request, no to the thank-you. */
public class ReviewCounterDialogFragment extends ReviewDialog {

    public static ReviewCounterDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewCounterDialogFragment(), dialogType, dismissListener);
    }

    @Override
    int message() {
        return R.string.review_counter;
    }

    @Override
    int confirmLabel() {
        return R.string.review_yes;
    }

    @Override
    int laterLabel() {
        return 0;
    }

    @Override
    int cancelLabel() {
        return R.string.review_no;
    }
}
