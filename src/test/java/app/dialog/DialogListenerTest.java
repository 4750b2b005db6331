/*
 * Checks under Robolectric that dialogs report clicks to the listener they were given. Every
 * Listener appends to the shared heard list, writing result.name() for a button callback and "type
 * result" for a dismiss, so the recorded strings show which callback fired and in what order. host
 * clears the list and starts an activity; click runs the main looper around the tap so the dialog
 * exists before it and its callbacks have run after it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/** The shared dialog types travel from the dialogs to the listeners the screens hand in. */
@RunWith(RobolectricTestRunner.class)
public class DialogListenerTest {

    /**
     * Static so any Listener instance writes to one place; only host clears it, so each test must
     * call host first.
     */
    static final List<String> heard = new ArrayList<>();

    static class Listener implements DialogButtonClickListener, OnDialogDismissListener {
        @Override public void onDialogButtonClicked(DialogResult result) { heard.add(result.name()); }
        @Override public void onDismiss(DialogType type, DialogResult result) { heard.add(type + " " + result); }
        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    private FragmentActivity host() {
        heard.clear();
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void click(androidx.fragment.app.DialogFragment dialog, int id) {
        // show commits its transaction on the main looper, so getDialog would still be null
        // without this idle.
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmDialogReportsCancelAndConfirm() {
        FragmentActivity activity = host();
        ConfirmDialogFragment cancel = ConfirmDialogFragment.newInstance("삭제할까요?", new Listener());
        cancel.show(activity.getSupportFragmentManager(), "c1");
        click(cancel, R.id.confirm_cancel_tv);
        ConfirmDialogFragment confirm = ConfirmDialogFragment.newInstance("삭제할까요?", new Listener());
        confirm.show(activity.getSupportFragmentManager(), "c2");
        click(confirm, R.id.confirm_delete_tv);
        // Two entries in this order mean each dialog called only the button callback, once, for
        // its own button.
        assertEquals(List.of("CANCEL", "CONFIRM"), heard);
        assertFalse(confirm.isAdded());
    }

    @Test
    public void networkCheckDialogHandsBackItsType() {
        FragmentActivity activity = host();
        NetworkCheckDialogFragment dialog = NetworkCheckDialogFragment.newInstance(DialogType.NETWORK_CHECK, new Listener());
        dialog.show(activity.getSupportFragmentManager(), "network");
        click(dialog, R.id.networkcheck_right_tv);
        // A single "type result" entry shows the dialog passed back the type it was created with
        // through the dismiss callback.
        assertEquals(List.of("NETWORK_CHECK CONFIRM"), heard);
    }
}
