/*
 * Static string helpers: one maps a digit string to a Korean weekday name, one strips braces,
 * spaces and single quotes from text (then either splits it on commas or puts a colon after its
 * second character), and one picks an icon name from SKY, PTY and hour codes. The methods share no
 * state, and each one reads only its own arguments.
 */
package app.airquality.advice;

public class SkyIconResolver {
    /**
     * Maps "1" to "일" through "7" to "토", in order from Sunday. Any other value returns the empty
     * string. A null argument throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public static String WeekString(String week) {
        String strWeek = "";

        switch (week) {
            case "1": {
                strWeek = "일";
                break;
            }
            case "2": {
                strWeek = "월";
                break;
            }
            case "3": {
                strWeek = "화";
                break;
            }
            case "4": {
                strWeek = "수";
                break;
            }
            case "5": {
                strWeek = "목";
                break;
            }
            case "6": {
                strWeek = "금";
                break;
            }
            case "7": {
                strWeek = "토";
                break;
            }
        }
        return strWeek;
    }

    /**
     * Every space is removed, including spaces inside values. For example, "{'a', 'b c'}" becomes
     * "a,bc" and then ["a", "bc"].
     */
    public static String[] replace(String sur) {
        String str = sur.replace("{", "");
        str = str.replace("}", "");
        str = str.replace(" ", "");
        str = str.replace("'", "");

        String[] ary = str.split(",");
        return ary;
    }

    /**
     * After stripping, a colon is inserted at index 2, so "{'0630'}" becomes "0630" and then
     * "06:30". A stripped result shorter than two characters makes insert throw
     * StringIndexOutOfBoundsException.
     */
    public static String sunreplace(String sun) {
        String str = sun.replace("{", "");
        str = str.replace("}", "");
        str = str.replace(" ", "");
        str = str.replace("'", "");

        StringBuffer realstr = new StringBuffer(str);
        realstr.insert(2, ":");
        return String.valueOf(realstr);

    }

    /**
     * Returns the empty string for a SKY value outside "0" to "7". A null SKY throws
     * NullPointerException.
     */
    public static String MainSkyChange(String SKY, String PTY, String currtime) {
        String skyicon = "";

        if (SKY.equals("0")) {

            boolean time = false;
            boolean time1 = false;

            // Hours "18" to "24" and "00" to "05" count as night. Values without a leading zero,
            // such as "6", match neither list.
            if(currtime.equals("18") ||
                    currtime.equals("19") ||
                    currtime.equals("20") ||
                    currtime.equals("21") ||
                    currtime.equals("22") ||
                    currtime.equals("23") ||
                    currtime.equals("24") ||
                    currtime.equals("00") ||
                    currtime.equals("01") ||
                    currtime.equals("02") ||
                    currtime.equals("03") ||
                    currtime.equals("04") ||
                    currtime.equals("05")){
                time = true;
            }
            if(currtime.equals("06") ||
                    currtime.equals("07") ||
                    currtime.equals("08") ||
                    currtime.equals("09") ||
                    currtime.equals("10") ||
                    currtime.equals("11") ||
                    currtime.equals("12") ||
                    currtime.equals("13") ||
                    currtime.equals("14") ||
                    currtime.equals("15") ||
                    currtime.equals("16") ||
                    currtime.equals("17")){
                time1 = true;
            }


            // PTY "4" gives "db07" both by night and by day. If the hour matched neither list, or
            // PTY is not "1", "3" or "4", the result is "weather_null".
            if (time && PTY.equals("1")) {
                skyicon = "db01_n";
            } else if (time && PTY.equals("3")) {
                skyicon = "db05_n";
            } else if (time && PTY.equals("4")) {
                skyicon = "db07";
            } else if (time1&& PTY.equals("1")) {
                skyicon = "db01";
            } else if (time1 && PTY.equals("3")) {
                skyicon = "db05";
            } else if (time1 && PTY.equals("4")) {
                skyicon = "db07";
            }else{
                skyicon = "weather_null";
            }
        } else if (SKY.equals("1")) {
            skyicon = "db09";
        } else if (SKY.equals("2")) {
            // SKY "2" and SKY "6" both map to "db13".
            skyicon = "db13";
        } else if (SKY.equals("3")) {
            skyicon = "db11";
        } else if (SKY.equals("4")) {
            skyicon = "db08";
        } else if(SKY.equals("5")){
            skyicon = "db10";
        } else if(SKY.equals("6")){
            skyicon = "db13";
        } else if(SKY.equals("7")){
            skyicon = "db12";
        }else{
            skyicon = "";
        }

        return skyicon;
    }
}
