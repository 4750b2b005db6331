/*
 * Shows the same kind of popup as CalendarDialogFragment but inflates the manse layout: a dialog
 * that cannot be cancelled, with one block of text and a confirm button. Arguments travel from
 * newInstance through the Bundle into fields in onCreate and on to onViewCreated. There the text
 * is stripped of null markers and the button reports CONFIRM before dismissing.
 */
package calendar.ui;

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

public class CalendarManseDialogFragment extends DialogFragment implements Serializable {

    private String contents;
    private DialogButtonClickListener listener;
    private boolean isLeftAlignment;

    public static CalendarManseDialogFragment newInstance(String contents, DialogButtonClickListener listener, boolean isLeftAlignment){
        CalendarManseDialogFragment fragment = new CalendarManseDialogFragment();

        Bundle args = new Bundle();
        args.putString("contents", contents);
        args.putSerializable("listener", listener);
        args.putBoolean("isLeftAlignment", isLeftAlignment);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);

        // setStyle has to run here, before the dialog is built, for STYLE_NO_TITLE and the
        // PopupDialog theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
        // When the fragment has no arguments, the fields keep their Java defaults: null text, no
        // listener and alignment false.
        if(getArguments() != null){
            contents = getArguments().getString("contents");
            listener = (DialogButtonClickListener) getArguments().getSerializable("listener");
            isLeftAlignment = getArguments().getBoolean("isLeftAlignment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_calendar_manse, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView contentsTextView = view.findViewById(R.id.common_contents_calendar_tv);
        if(isLeftAlignment){
            contentsTextView.setGravity(Gravity.LEFT);
        }
        // Text without "null" is shown as is. Otherwise only the two null patterns are stripped,
        // and any other occurrence of "null" stays visible.
        if(!contents.contains("null")){
            contentsTextView.setText(contents);
        }else{
            contentsTextView.setText(contents.replace("절입 : null [ null ]", "").replace("[ null ]", ""));
        }

        view.findViewById(R.id.common_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing listener is tolerated: the dialog still dismisses, just without
                // reporting CONFIRM.
                if(listener != null)
                    listener.onDialogButtonClicked(DialogResult.CONFIRM);

                dismiss();
            }
        });
    }
}
