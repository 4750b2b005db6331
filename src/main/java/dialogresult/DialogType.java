package dialogresult;

/** Which dialog reports to an OnDialogDismissListener. */
public enum DialogType {
    NOTICE,
    NORMAL_UPDATE,
    SYSTEM_UPDATE,
    REVIEW_COUNTER,
    REVIEW_END,
    REVIEW_01,
    REVIEW_02,
    NETWORK_CHECK,
    ASMR_SELECT,
    ADVICE_PAYMENT,
    ADVICE_VIEW_PAYMENT
}
