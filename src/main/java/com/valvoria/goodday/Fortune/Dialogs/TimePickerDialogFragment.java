/*
 * Shows a 24-hour time-picker dialog that cannot be cancelled and reports the chosen hour and
 * minute to a listener. An optional "unknown" button is shown only when asked for. newInstance
 * stores the listener, the unknown flag and the user in the arguments. onCreate reads them back,
 * and onViewCreated sets the picker from the user's stored time and wires up the buttons. Every
 * button calls onDialogButtonClicked with its own result, which reads the picker, calls the
 * listener and then dismisses the dialog.
 */
package com.valvoria.goodday.Fortune.Dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnTimeSelectedListener;
import com.valvoria.goodday.R;

import dialogresult.DialogResult;
import user.UserData;

/**
 * Suppresses the lint warning about a Parcelable type that has no CREATOR field; none is declared
 * here.
 */
@SuppressLint("ParcelCreator")
public class TimePickerDialogFragment extends DialogFragment implements DialogButtonClickListener {

    private OnTimeSelectedListener listener;
    private TimePicker timePicker;
    /**
     * When this is false, the unknown button and its divider line are hidden, so only cancel and
     * confirm can be chosen.
     */
    private boolean unknownEnabled;
    private UserData user;

    /**
     * The listener and the user must be Serializable because they travel through the arguments
     * Bundle. The user may be null.
     */
    public static TimePickerDialogFragment newInstance(OnTimeSelectedListener listener, boolean enableUnknown,UserData user) {
        TimePickerDialogFragment f = new TimePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("listener", listener);
        bundle.putBoolean("isEnableUnknown", enableUnknown);
        bundle.putSerializable("user",user);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onDialogButtonClicked(DialogResult result) {
        // Clearing focus from the focused field lets a number that is still being typed be taken
        // in before the hour and minute are read.
        View view = timePicker.getFocusedChild();

        if (view != null) {
            view.clearFocus();
        }

        // The hour is 0 to 23 because of the 24-hour view. The listener receives the picker's
        // current values for the cancel and unknown results as well, so the result must be
        // checked.
        if (listener != null) {
            listener.onTimeSelected(result, timePicker.getHour(), timePicker.getMinute());
        }

        dismiss();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // its buttons.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);

        Bundle bundle = getArguments();
        if (bundle != null) {
            listener = (OnTimeSelectedListener) bundle.getSerializable("listener");
            // If the key is missing, this defaults to false.
            unknownEnabled = bundle.getBoolean("isEnableUnknown");
            user = (UserData) bundle.getSerializable("user");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_time_picker, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timePicker = view.findViewById(R.id.time_picker);
        // Keeps the parent's hierarchy-wide state save and restore pass from reaching the picker.
        // The picker can still save its own state when that is called on it directly.
        timePicker.setSaveFromParentEnabled(false);
        timePicker.setSaveEnabled(true);
        timePicker.setIs24HourView(true);

        // Without a user, the picker keeps the time it starts with. With a user, the hour and
        // minute strings must be numeric, for example "07" and "30" become 7 and 30.
        if(user != null){
            int hour_ = Integer.parseInt(user.getF_hour());
            int minute_ = Integer.parseInt(user.getF_min());
            timePicker.setCurrentHour(hour_);
            timePicker.setCurrentMinute(minute_);
        }

        view.findViewById(R.id.time_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogButtonClicked(DialogResult.CANCEL);
            }
        });

        View unknown_line = view.findViewById(R.id.time_unknown_line);
        TextView tv_unknown = view.findViewById(R.id.time_unknown_tv);
        // When the unknown option is off, both the label and its divider line are hidden, so the
        // layout shows no empty gap.
        if (unknownEnabled) {
            tv_unknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDialogButtonClicked(DialogResult.UNKNOWN);
                }
            });
        } else {
            tv_unknown.setVisibility(View.GONE);
            unknown_line.setVisibility(View.GONE);
        }

        view.findViewById(R.id.time_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogButtonClicked(DialogResult.CONFIRM);
            }
        });
    }
}
