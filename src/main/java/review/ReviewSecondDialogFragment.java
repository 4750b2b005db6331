package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** The review request after an earlier "later": store, later or never. */
public class ReviewSecondDialogFragment extends ReviewDialog {

    public static ReviewSecondDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewSecondDialogFragment(), dialogType, dismissListener);
    }

    @Override
    int message() {
        return R.string.review_second;
    }

    @Override
    int confirmLabel() {
        return R.string.review_store;
    }

    @Override
    int laterLabel() {
        return R.string.review_later;
    }

    @Override
    int cancelLabel() {
        return R.string.review_never;
    }
}
