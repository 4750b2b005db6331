/*
 * Shows an untitled date-picker dialog that cannot be cancelled; its starting date depends on a
 * mode flag, and it reports the chosen date to a listener. newInstance packs the listener, the
 * mode and the user into the argument Bundle. onCreate unpacks them, and onViewCreated uses them
 * to set the picker's date and wire up the two buttons. Both buttons go through
 * onDialogButtonClicked, which reads the picker, converts its zero-based month to one-based, calls
 * the listener and then dismisses the dialog.
 */
package com.valvoria.goodday.Fortune.Dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDateSelectedListener;
import com.valvoria.goodday.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import dialogresult.DialogResult;
import user.UserData;

/**
 * Suppresses the lint warning about a Parcelable type that has no CREATOR field; no CREATOR is
 * declared here.
 */
@SuppressLint("ParcelCreator")
public class DatePickerDialogFragment extends DialogFragment implements DialogButtonClickListener {

    private OnDateSelectedListener listener;
    private DatePicker datePicker;
    private UserData user;
    /**
     * A value outside 0 to 3 matches no case in onViewCreated, so the picker keeps its own initial
     * date.
     */
    private int mode;      //0: fixed default date, 1: today, 2: user's date, 3: today

    /**
     * The values go into the arguments Bundle, which the fragment framework keeps when it
     * recreates the fragment. Because of putSerializable, the listener and the user must both be
     * Serializable.
     */
    public static DatePickerDialogFragment newInstance(OnDateSelectedListener listener, int flag, UserData user) {
        DatePickerDialogFragment f = new DatePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag",flag);
        bundle.putSerializable("listener", listener);
        bundle.putSerializable("user",user);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onDialogButtonClicked(DialogResult result) {

        // Clearing focus from the field being edited lets a value that is still being typed into
        // the picker be taken in before the year, month and day are read.
        View view = datePicker.getFocusedChild();

        if (view != null) {
            view.clearFocus();
        }

        // DatePicker months run from 0 to 11, so the +1 turns July (6) into 7 for the listener.
        // The listener is called for cancel as well as for confirm, so it has to check the result
        // before using the date.
        if (listener != null) {
            listener.onDateSelected(result, datePicker.getYear(), datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth());
        }

        // The dialog is dismissed only after the listener has been called, so the picker is still
        // in place while its values are read.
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

        // The back key and taps outside the dialog do not close it. It closes only through its
        // buttons, and each button reports a result to the listener.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);

        Bundle bundle = getArguments();
        if (bundle != null) {
            listener = (OnDateSelectedListener) bundle.getSerializable("listener");
            // If the flag is missing, the mode falls back to 0.
            mode = bundle.getInt("flag",0);
            user = (UserData) bundle.getSerializable("user");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_date_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        datePicker = view.findViewById(R.id.date_picker);

        switch (mode) {
            case 0:
                // updateDate takes a zero-based month, so 6 here means July, giving 9 July 1980.
                datePicker.updateDate(1980, 6, 9);
                break;
            case 1:         //today
                // Calendar.MONTH is already zero-based, so it passes straight to updateDate
                // without adjustment.
                Calendar c = Calendar.getInstance();
                int yy = c.get(Calendar.YEAR);
                int mm = c.get(Calendar.MONTH);
                int dd = c.get(Calendar.DATE);

                datePicker.updateDate(yy, mm, dd);
                break;
            case 2:         //user's stored date
                // This branch needs a non-null user whose year, month and day strings are numeric.
                // For example, a month of "07" becomes "7", which is parsed to 7 and passed to
                // updateDate as 6.
                String f_mm = stripLeadingZero(user.getF_month());
                String f_dd = stripLeadingZero(user.getF_day());
                datePicker.updateDate(Integer.parseInt(user.getF_year()), Integer.parseInt(f_mm) - 1, Integer.parseInt(f_dd));
                break;

            case 3:         //today, read through Korean-locale date formats
                // Formats the current time in the default time zone as a year, a two-digit month
                // and a two-digit day, and parses each one back to an int. The month gets the same
                // -1 shift as in mode 2, for example "03" becomes 2.
                Long now = System.currentTimeMillis();
                Date mDate = new Date(now);
                SimpleDateFormat simpleDate_y = new SimpleDateFormat("yyyy", Locale.KOREA);
                SimpleDateFormat simpleDate_m = new SimpleDateFormat("MM", Locale.KOREA);
                SimpleDateFormat simpleDate_d = new SimpleDateFormat("dd", Locale.KOREA);
                int year = Integer.parseInt(simpleDate_y.format(mDate));
                int month = (Integer.parseInt(simpleDate_m.format(mDate))) - 1;
                int day = Integer.parseInt(simpleDate_d.format(mDate));

                datePicker.updateDate(year, month, day);

        }

        view.findViewById(R.id.date_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogButtonClicked(DialogResult.CANCEL);
            }
        });

        TextView tv_confirm = view.findViewById(R.id.date_confirm_tv);

        // Only mode 1 gets its own confirm label; every other mode keeps the default one.
        String confBtn = "확인";
        if (mode == 1) {
            confBtn = "운세보기";
        }
        tv_confirm.setText(confBtn);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogButtonClicked(DialogResult.CONFIRM);
            }
        });
    }

    /**
     * When s starts with '0', every '0' in it is removed, not just the first one. So "07" becomes
     * "7", while strings that do not start with '0', such as "10" or "25", come back unchanged.
     */
    private String stripLeadingZero(String s){
        String result;
        if( s.indexOf('0')==0  ){
            result = s.replace("0", "");
        } else {
            result = s;
        }
        return result;
    }


}
