package types;

/** The fortune grid's tiles, each opening its own list or screen. */
public enum ContentsType {
    TODAY_FORTUNE,
    DREAM_READING,
    TODAY_TARO,
    TOJEONG,
    TRADITIONAL_FORTUNE,
    TRADITIONAL_COMPATIBILITY,
    WEEKLY_LOTTO_FORTUNE,
    BLOOD_TYPE_FORTUNE,
    CONSTELLATION_FORTUNE,
    SAJU_MEONGSIK,
    MANSECALENDAR,
    SAJU_ANALYSIS,
    CHOOSEDAY,
    UNSE_STORAGE,
    ADVICE
}
