package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** The first review request: store, later (asked again with the second dialog) or never. */
public class ReviewFirstDialogFragment extends ReviewDialog {

    public ReviewFirstDialogFragment() {
        super(R.string.review_first, R.string.review_store, R.string.review_later, R.string.review_never);
    }

    public static ReviewFirstDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewFirstDialogFragment(), dialogType, dismissListener);
    }
}
