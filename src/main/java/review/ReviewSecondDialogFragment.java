/*
 * Shows the second review request with store, later and never buttons, which ReviewDialog maps to
 * CONFIRM, UNKNOWN and CANCEL; newInstance attaches the dialog type and dismiss listener.
 */
package review;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogType;

/** The review request after an earlier "later": store, later or never. */
public class ReviewSecondDialogFragment extends ReviewDialog {

    public ReviewSecondDialogFragment() {
        super(R.string.review_second, R.string.review_store, R.string.review_later, R.string.review_never);
    }

    public static ReviewSecondDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(new ReviewSecondDialogFragment(), dialogType, dismissListener);
    }
}
