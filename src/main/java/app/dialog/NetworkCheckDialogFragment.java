/*
 * Shows a notice that the user cannot cancel by back press or outside tap, with a single button
 * that closes it. After closing, it hands the caller's dismiss listener the dialog type it was
 * created with plus a CONFIRM result. The type and listener are packed into the arguments by
 * newInstance and unpacked in onCreate, so both must be serializable to be saved with the
 * fragment.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;
import dialogresult.DialogType;

public class NetworkCheckDialogFragment extends DialogFragment {
    private OnDialogDismissListener dismissListener;
    private DialogType dialogType;

    public static NetworkCheckDialogFragment newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        NetworkCheckDialogFragment dialogFragment = new NetworkCheckDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", dialogType);
        args.putSerializable("listener", dismissListener);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other dialogs here, no setStyle call is made, so the default dialog theme
        // applies.
        setCancelable(false);
        Bundle args = getArguments();

        if (args != null) {
            dialogType = (DialogType) args.getSerializable("type");
            dismissListener = (OnDialogDismissListener) args.getSerializable("listener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_networkcheck, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_noti = view.findViewById(R.id.networkcheck_tv);
        TextView tv_right_right = view.findViewById(R.id.networkcheck_right_tv);
        tv_right_right.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is closed first and the listener is told afterwards, receiving the stored
            // dialogType, which lets a shared listener tell such dialogs apart.
            NetworkCheckDialogFragment.this.dismiss();
            dismissListener.onDismiss(dialogType, DialogResult.CONFIRM);
        }
    };
}
