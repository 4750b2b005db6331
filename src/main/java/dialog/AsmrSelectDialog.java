/*
 * A single-choice list dialog whose type and dismiss listener travel in the fragment arguments,
 * while the title callback is a plain field set after creation. The confirm button reads the
 * checked row, dismisses, notifies the listener and only then delivers the title.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * Lists the music_list titles ("선택안함" first) to pick one. Confirm reports CONFIRM to the
 * dismiss listener first, which is where the callers install their SelectCallback, and then hands
 * the chosen title (empty when none is chosen) to that callback. Cancel reports CANCEL.
 */
public class AsmrSelectDialog extends DialogFragment {

    public interface SelectCallback {
        void finish(String musicTitle);
    }

    private OnDialogDismissListener dismissListener;
    private DialogType dialogType;
    /**
     * It is not saved in the arguments, so after the fragment is recreated it is null until
     * setDialogResult runs again. Confirm then reports CONFIRM but delivers no title.
     */
    private SelectCallback selectCallback;
    private ListView listView;

    public static AsmrSelectDialog newInstance(DialogType dialogType, OnDialogDismissListener dismissListener) {
        AsmrSelectDialog dialogFragment = new AsmrSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("type", dialogType);
        // putSerializable needs the listener to be Serializable; onCreate casts it back from the
        // arguments.
        args.putSerializable("listener", dismissListener);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setDialogResult(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
        Bundle args = getArguments();
        if (args != null) {
            dialogType = (DialogType) args.getSerializable("type");
            dismissListener = (OnDialogDismissListener) args.getSerializable("listener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_asmr_select, container, false);
        listView = view.findViewById(R.id.asmr_select_list);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.music_list)));
        view.findViewById(R.id.asmr_select_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel notifies the listener but never calls selectCallback.
                dismissListener.onDismiss(dialogType, DialogResult.CANCEL);
            }
        });
        view.findViewById(R.id.asmr_select_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                dismiss();
                // This must stay before the null check below, because the listener is what sets
                // selectCallback; in the reverse order the title would be dropped.
                dismissListener.onDismiss(dialogType, DialogResult.CONFIRM);
                if (selectCallback != null) {
                    // Picking the first row passes the string "선택안함" itself. Only a list with no
                    // checked row gives INVALID_POSITION and the empty string.
                    selectCallback.finish(position == ListView.INVALID_POSITION ? "" : (String) listView.getItemAtPosition(position));
                }
            }
        });
        return view;
    }
}
