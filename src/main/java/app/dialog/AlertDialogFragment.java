/*
 * Shows a single-button alert that the user cannot cancel by back press or outside tap. Its text,
 * optional left alignment and button listener travel through the fragment's argument Bundle.
 * newInstance packs the three values, onCreate reads them back before any view exists, and
 * onViewCreated fills the inflated layout and wires the confirm button, which reports CONFIRM and
 * then closes the dialog. The listener is stored as a Serializable argument, so any object passed
 * in must be serializable for the arguments to be saved and restored with the fragment.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;

import java.io.Serializable;

import dialogresult.DialogResult;

public class AlertDialogFragment extends DialogFragment implements Serializable {
    private DialogButtonClickListener listener;
    private String contents;
    private boolean leftAligned;

    /**
     * The Bundle keys here must match the ones read in onCreate; leftAligned is stored under
     * isLeftAlignment, not under its parameter name.
     */
    public static AlertDialogFragment newInstance(String contents, DialogButtonClickListener listener, boolean leftAligned) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("contents", contents);
        args.putSerializable("listener", listener);
        args.putBoolean("isLeftAlignment", leftAligned);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so the user closes it through the
        // confirm button.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
        Bundle args = getArguments();

        if (args != null) {
            contents = args.getString("contents");
            listener = (DialogButtonClickListener) args.getSerializable("listener");
            leftAligned = args.getBoolean("isLeftAlignment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_contents = view.findViewById(R.id.common_contents_tv);
        // Text containing null first loses the fixed label fragment and then each remaining [ null
        // ] marker, while text without null is shown unchanged; for example "A [ null ]" becomes
        // "A ".
        String contentMsg = contents.contains("null") ? contents.replace("절입 : null [ null ]", "").replace("[ null ]", "") : contents;
        tv_contents.setText(contentMsg);

        if (leftAligned) {
            tv_contents.setGravity(Gravity.LEFT);
        }

        view.findViewById(R.id.common_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClicked(DialogResult.CONFIRM);
                }
                // Dismisses whether or not a listener was supplied.
                dismiss();
            }
        });
    }
}
