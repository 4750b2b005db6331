/*
 * A dialog with no title that shows payment information with a single OK button and cannot be
 * cancelled by back press or outside touch. The arguments are handled as in the call dialog:
 * newInstance stores the type and listener as Serializable values and onCreate reads the listener
 * back. The OK button reports CANCEL to the listener, if there is one, and then closes the dialog.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Fragments;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;
import dialogresult.DialogType;

public class AdvicePaymentInformationFragment extends DialogFragment {

    private TextView mInformationOkBtn;
    /**
     * Null when no listener was passed or the arguments are absent; the OK handler checks before
     * calling it.
     */
    private DialogButtonClickListener mListener;

    public static AdvicePaymentInformationFragment newInstance(DialogType type,
                                                               DialogButtonClickListener listener) {
        AdvicePaymentInformationFragment adviceDialog = new AdvicePaymentInformationFragment();

        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("listener", listener);
        adviceDialog.setArguments(args);
        return adviceDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With this off, the OK button is the only way to close the dialog.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);

        Bundle args = getArguments();
        if (args != null) {
            DialogType type = (DialogType) args.getSerializable("type");
            mListener = (DialogButtonClickListener) args.getSerializable("listener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; DialogFragment puts the returned view in its dialog.
        View adviceDialog = View.inflate(getActivity(), R.layout.dialog_payment_information, null);

        // The information text gets ScrollingMovementMethod below so that long text can scroll
        // within the TextView.
        TextView textView = adviceDialog.findViewById(R.id.advice_payment_information_text);
        mInformationOkBtn = adviceDialog.findViewById(R.id.advice_payment_information_ok);

        // TextView에 Scroll 넣기
        textView.setMovementMethod(new ScrollingMovementMethod());
        return adviceDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Wired here because onCreateView has already found the button by this point.
        mInformationOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDialogButtonClicked(DialogResult.CANCEL);
                }
                // Runs whether or not a listener exists, so OK always closes the dialog.
                dismiss();
            }
        });
    }
}
