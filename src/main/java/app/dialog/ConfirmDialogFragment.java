/*
 * Presents a two-button question that the user cannot cancel by back press or outside tap. Its
 * text and result listener are passed through the fragment arguments and restored in onCreate.
 * onViewCreated binds the text and the two buttons: the cancel button reports CANCEL and the
 * delete button reports CONFIRM, and in both cases the dialog closes right after the listener has
 * been told.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;

public class ConfirmDialogFragment extends DialogFragment {
    private DialogButtonClickListener listener;
    private String contents;

    /**
     * Uses the same Bundle keys that onCreate reads back; the listener has to be serializable for
     * the arguments to be saved with the fragment.
     */
    public static ConfirmDialogFragment newInstance(String contents, DialogButtonClickListener listener) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("contents", contents);
        args.putSerializable("listener", listener);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Drops the window title and applies the popup style; setStyle only takes effect before
        // the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
        Bundle args = getArguments();

        if (args != null) {
            contents = args.getString("contents");
            listener = (DialogButtonClickListener) args.getSerializable("listener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_contents = view.findViewById(R.id.confirm_contents_tv);
        tv_contents.setText(contents);

        view.findViewById(R.id.confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal sits inside the null check, so without a listener a tap neither
                // reports nor closes the dialog; because the dialog is not cancelable, callers
                // need to pass a listener for the user to be able to close it.
                if (listener != null) {
                    listener.onDialogButtonClicked(DialogResult.CANCEL);
                    dismiss();
                }
            }
        });

        view.findViewById(R.id.confirm_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClicked(DialogResult.CONFIRM);
                    dismiss();
                }
            }
        });
    }
}
