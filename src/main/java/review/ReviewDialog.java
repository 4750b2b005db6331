/*
 * Builds the shared review dialog: each subclass's no-arg constructor fixes the message and three
 * label ids, so a fragment recreated by the framework gets the same values without storing them in
 * the bundle. withArgs adds the dialog type and dismiss listener through the inherited helper.
 * onViewCreated fills in the message and binds each button to one result, and a click calls the
 * inherited close with that result.
 */
package review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;
import dialogresult.DialogType;
import dialogs.ResultDialogFragment;

/**
 * What the four review dialogs share: a message and up to three buttons, reporting CONFIRM
 * (store), UNKNOWN (later) or CANCEL (no) to MainActivity's listener, which sets the counters.
 * Each subclass passes its message and labels; a label of 0 hides that button.
 */
abstract class ReviewDialog extends ResultDialogFragment {

    /**
     * Wraps the inherited helper with an empty Bundle and returns the same fragment typed as the
     * subclass, so newInstance needs no cast.
     */
    static <T extends ReviewDialog> T withArgs(T dialogFragment, DialogType dialogType, OnDialogDismissListener dismissListener) {
        return withArgs(dialogFragment, new Bundle(), dialogType, dismissListener);
    }

    private final int message, confirmLabel, laterLabel, cancelLabel;

    ReviewDialog(int message, int confirmLabel, int laterLabel, int cancelLabel) {
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.laterLabel = laterLabel;
        this.cancelLabel = cancelLabel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_review, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.review_contents_tv)).setText(message);
        bind(view.findViewById(R.id.review_confirm_tv), confirmLabel, DialogResult.CONFIRM);
        bind(view.findViewById(R.id.review_later_tv), laterLabel, DialogResult.UNKNOWN);
        bind(view.findViewById(R.id.review_cancel_tv), cancelLabel, DialogResult.CANCEL);
    }

    private void bind(TextView button, int label, final DialogResult result) {
        // Android resource ids are never 0, so 0 can mark a missing button;
        // ReviewEndDialogFragment passes 0 twice and so shows only its confirm button.
        if (label == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(result);
            }
        });
    }
}
