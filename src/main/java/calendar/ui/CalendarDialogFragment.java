/*
 * Shows a popup that cannot be cancelled, with one block of calendar text and a single confirm
 * button. newInstance packs the text, the click listener and an alignment flag into the arguments
 * Bundle. onCreate reads them back into fields, onCreateView inflates the layout, and
 * onViewCreated fills the text view and wires the button. Pressing confirm reports
 * DialogResult.CONFIRM to the listener, if one was given, and then dismisses the dialog.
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

public class CalendarDialogFragment extends DialogFragment implements Serializable {

    private String contents;
    private DialogButtonClickListener listener;
    private boolean isLeftAlignment;

    public static CalendarDialogFragment newInstance(String contents, DialogButtonClickListener listener, boolean isLeftAlignment){
        CalendarDialogFragment fragment = new CalendarDialogFragment();

        Bundle args = new Bundle();
        args.putString("contents", contents);
        // This compiles only because the listener type is assignable to Serializable. Storing it
        // in the Bundle lets it come back with the other arguments in onCreate.
        args.putSerializable("listener", listener);
        args.putBoolean("isLeftAlignment", isLeftAlignment);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With cancel disabled, back presses and outside taps do not close the dialog, so the
        // dismiss in the confirm handler is the only exit here.
        setCancelable(false);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
        if(getArguments() != null){
            contents = getArguments().getString("contents");
            listener = (DialogButtonClickListener) getArguments().getSerializable("listener");
            isLeftAlignment = getArguments().getBoolean("isLeftAlignment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView contentsTextView = view.findViewById(R.id.common_contents_calendar_tv);
        if(!contents.contains("null")){
            contentsTextView.setText(contents);
        }else{
            // The long pattern must go first so that a whole null 절입 entry vanishes: "A 절입 : null
            // [ null ]" becomes "A ", while the reverse order would leave "A 절입 : null ".
            contentsTextView.setText(contents.replace("절입 : null [ null ]", "").replace("[ null ]", ""));
        }

        if(isLeftAlignment)
            contentsTextView.setGravity(Gravity.LEFT);

        view.findViewById(R.id.common_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onDialogButtonClicked(DialogResult.CONFIRM);

                dismiss();
            }
        });
    }
}
