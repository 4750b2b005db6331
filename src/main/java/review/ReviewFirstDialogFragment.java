package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** The first review request: store, later (asked again with the second dialog) or never. */
public class ReviewFirstDialogFragment extends ReviewDialog {

    public static ReviewFirstDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewFirstDialogFragment(), dialogType, dismissListener);
    }

    @Override
    int message() {
        return R.string.review_first;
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
