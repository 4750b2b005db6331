/*
 * Shows the contents of an AppNotice, passed in as a Parcelable under "notice", on
 * ResultDialogFragment's non-cancellable popup. Its two buttons differ only in that the ignore
 * button writes preferences before closing.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.Https.AppNotice;
import com.valvoria.goodday.R;

import app.prefs.AppPrefs;
import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * The start notice. "Don't show for 3 days" records the ignore flag and date that IntroActivity
 * reads before showing it again; either button closes the dialog and reports to the listener.
 */
public class NoticeDialogFragment extends ResultDialogFragment {
    private AppNotice appNotice;

    /**
     * The bundle starts with the notice; withArgs then adds the type and listener and attaches the
     * bundle.
     */
    public static NoticeDialogFragment newInstance(AppNotice appNotice, DialogType dialogType, OnDialogDismissListener dismissListener) {
        Bundle args = new Bundle();
        args.putParcelable("notice", appNotice);
        return withArgs(new NoticeDialogFragment(), args, dialogType, dismissListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null for a fragment built without newInstance, and this line then
        // throws NullPointerException.
        appNotice = getArguments().getParcelable("notice");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.notice_contents_tv)).setText(appNotice.getNormalContents());
        view.findViewById(R.id.notice_ignore_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs appPrefs = AppPrefs.getInstance(v.getContext().getApplicationContext());
                appPrefs.setNoticePopupIgnored(true);
                appPrefs.setNoticePopupIgnoredDate();
                // Ignoring reports CANCEL and the close button reports CONFIRM, so the listener
                // can tell the two apart by the result even though both just close.
                close(DialogResult.CANCEL);
            }
        });
        view.findViewById(R.id.notice_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(DialogResult.CONFIRM);
            }
        });
    }
}
