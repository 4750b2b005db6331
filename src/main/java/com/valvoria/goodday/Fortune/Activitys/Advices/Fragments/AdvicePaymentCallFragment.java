/*
 * A dialog with no title that asks the user to confirm a paid phone call and cannot be cancelled
 * by back press or outside touch. newInstance puts the dialog type and a result listener into the
 * arguments, and onCreate reads the listener back. onCreateView inflates the layout and keeps both
 * buttons, which onViewCreated then wires. Cancel reports CANCEL and closes the dialog. OK reports
 * CONFIRM, opens the phone dialer with the fixed number filled in, and closes.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Fragments;

import android.content.Intent;
import android.net.Uri;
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

import java.io.Serializable;

import dialogresult.DialogResult;
import dialogresult.DialogType;

public class AdvicePaymentCallFragment extends DialogFragment implements Serializable {
    private TextView mCallCancelBtn;
    private TextView mCallOkBtn;
    private DialogButtonClickListener mDialogButtonClickListener;

    public static AdvicePaymentCallFragment newInstance(DialogType type,
                                                        DialogButtonClickListener listener) {
        AdvicePaymentCallFragment adviceDialog = new AdvicePaymentCallFragment();

        Bundle args = new Bundle();
        // Both values are stored with putSerializable, so the listener type has to be
        // Serializable.
        args.putSerializable("type", type);
        args.putSerializable("listener", listener);
        adviceDialog.setArguments(args);
        return adviceDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without cancelling, only the two buttons close the dialog.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);

        Bundle args = getArguments();
        if (args != null) {
            DialogType type = (DialogType) args.getSerializable("type");
            mDialogButtonClickListener = (DialogButtonClickListener) args.getSerializable("listener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; DialogFragment places the returned view in its own dialog
        // window.
        View adviceDialog = View.inflate(getActivity(), R.layout.dialog_payment_call, null);

        // ScrollingMovementMethod lets this text scroll inside its TextView when it is longer than
        // the view.
        TextView textView = adviceDialog.findViewById(R.id.advice_payment_call_text);
        mCallCancelBtn = adviceDialog.findViewById(R.id.advice_payment_call_cancel);
        mCallOkBtn = adviceDialog.findViewById(R.id.advice_payment_call_ok);

        // TextView에 Scroll 넣기
        textView.setMovementMethod(new ScrollingMovementMethod());
        return adviceDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons are wired here because onCreateView, which runs first, is where they are
        // found.
        mCallCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogButtonClickListener != null) {
                    mDialogButtonClickListener.onDialogButtonClicked(DialogResult.CANCEL);
                }
                dismiss();
            }
        });

        mCallOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer opens only when a listener was supplied; ACTION_DIAL only fills the
                // number into the dialer and needs no call permission.
                if (mDialogButtonClickListener != null) {
                    mDialogButtonClickListener.onDialogButtonClicked(DialogResult.CONFIRM);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:0605550100"));
                    startActivity(intent);
                }
                // Runs whether or not the dialer was started, so the dialog always closes on OK.
                dismiss();
            }
        });
    }
}
