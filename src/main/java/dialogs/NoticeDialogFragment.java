package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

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
public class NoticeDialogFragment extends DialogFragment {
    private AppNotice appNotice;
    private DialogType dialogType;
    private OnDialogDismissListener dismissListener;

    public static NoticeDialogFragment newInstance(AppNotice appNotice, DialogType dialogType, OnDialogDismissListener dismissListener) {
        NoticeDialogFragment dialogFragment = new NoticeDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("notice", appNotice);
        args.putSerializable("type", dialogType);
        args.putSerializable("listener", dismissListener);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
        Bundle args = getArguments();
        if (args != null) {
            appNotice = args.getParcelable("notice");
            dialogType = (DialogType) args.getSerializable("type");
            dismissListener = (OnDialogDismissListener) args.getSerializable("listener");
        }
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

    private void close(DialogResult result) {
        dismissAllowingStateLoss();
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogType, result);
        }
    }
}
