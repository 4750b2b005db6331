/*
 * One layout serves both update prompts. onViewCreated picks the message and the cancel label from
 * the dialog type that ResultDialogFragment restored, and both buttons only report a result
 * through close().
 */
package dialogs;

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

/**
 * The update prompt: NORMAL_UPDATE offers "later", SYSTEM_UPDATE (forced) offers only closing
 * the app. Update reports CONFIRM, the other button CANCEL; the caller decides what follows.
 */
public class UpdateDialogFragment extends ResultDialogFragment {

    public static UpdateDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        // No extra arguments are needed, because the type alone decides what is shown.
        return withArgs(new UpdateDialogFragment(), new Bundle(), dialogType, dismissListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only SYSTEM_UPDATE counts as forced. NORMAL_UPDATE, any other type or a null type gets
        // the normal text and the later label.
        boolean forced = dialogType == DialogType.SYSTEM_UPDATE;
        ((TextView) view.findViewById(R.id.update_contents_tv)).setText(forced ? R.string.update_forced : R.string.update_normal);
        TextView cancel = view.findViewById(R.id.update_cancel_tv);
        cancel.setText(forced ? R.string.update_exit : R.string.update_later);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Later" and "exit" both report CANCEL, so a listener that must close the app
                // tells them apart by the dialogType it receives.
                close(DialogResult.CANCEL);
            }
        });
        view.findViewById(R.id.update_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(DialogResult.CONFIRM);
            }
        });
    }
}
