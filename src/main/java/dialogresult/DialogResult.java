package dialogresult;

/** How a dialog was closed, as OnDialogDismissListener reports it. */
public enum DialogResult {
    CONFIRM,
    CANCEL,
    UNKNOWN
}
