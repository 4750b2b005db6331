package com.valvoria.goodday.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * <pre>
 * Description
 *    각 사별 애드유닛등의 item들을 변수로 설정한다.
 * </pre>
 */
public class AdsConfig implements Serializable
{
    /** media key */
    public static String MEDIA_KEY = "YOUR_MEDIA_KEY";

    /** aplus publisher ID */
    public static String APLUS_PUBLISHER_ID = "1";
    /** aplus media ID */
    public static String APLUS_MEDIA_ID = "1";
    /** aplus section ID */
    public static String APLUS_SECTION_BANNER_ID = "1";
    public static String APLUS_SECTION_INTERSTITIAL_ID = "2";

    /** AdunitID */
    public static String ADUNIT_ID_BANNER = "YOUR_ADUNIT_ID_BANNER";
    public static String ADUNIT_ID_INTERSTITIAL_BANNER = "YOUR_ADUNIT_ID_INTERSTITIAL_BANNER";
    /**
     * Built once at class load from the two IDs as they are then; reassigning those fields later
     * does not update this list. Like every field here it is static, so serializing an AdsConfig
     * writes none of these values.
     */
    public static ArrayList<String> adunits = new ArrayList<>(Arrays.asList(ADUNIT_ID_BANNER, ADUNIT_ID_INTERSTITIAL_BANNER));
    /** UnitID for cauly ad */
    public static String CAULY_INTERSTITIAL_UNITID = "YOUR_CAULY_APP_CODE";
    public static String CAULY_BANNER_UNITID = "YOUR_CAULY_APP_CODE";
    /** UnitID for adpopcorn ad */
    public static String ADPOPCORN_INTERSTITIAL_CODE = "YOUR_ADPOPCORN_INTERSTITIAL_CODE";
    public static String ADPOPCORN_BANNER_CODE = "YOUR_ADPOPCORN_BANNER_CODE";
    /** UnitID for mobwith ad */
    public static String MOBWITH_BANNER_UNITID = "YOUR_MOBWITH_BANNER_UNITID";
    public static String MOBWITH_INTERSTITIAL_UNITID = "YOUR_MOBWITH_INTERSTITIAL_UNITID";
}
