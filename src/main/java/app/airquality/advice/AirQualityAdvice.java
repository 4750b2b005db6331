/*
 * Turns raw air-quality readings, passed as strings, into Korean advice text, grade words and
 * resource names. Every method treats an empty string or "-" as a missing reading and maps it to
 * zero. It parses anything else as an int for particulates and UV, or as a double for CO, NO2, O3
 * and SO2, so other non-numeric text throws NumberFormatException and null throws
 * NullPointerException. Each reading is then placed in one of four bands by local thresholds, with
 * each upper bound inclusive. The methods keep no state and can be called in any order, but the
 * label, image and color methods for one pollutant repeat the same band edges, so changing one
 * copy makes them disagree.
 */
package app.airquality.advice;

/**
 * Holds only static methods and no fields.
 */
public class AirQualityAdvice {

    /**
     * Picks one advice sentence from a grid of PM10 band by PM2.5 band. It starts from a general
     * hydration message and overwrites it only when both readings are non-zero and land in a
     * covered cell. Example: ("45", "20") puts pm10 45 in (30, 80] and pm25 20 in (15, 35], so the
     * food advice is returned. ("0", "50") skips the grid and returns the starting message.
     */
    public static String DustGuide(String pmStr10, String pmStr25){
        String advice = "하루 2리터의 물을 조금씩 자주 나누어 마시면 몸속 미세먼지 배출에 도움이 되며 비타민이 풍부한 과일, 채소 역시 항산화 작용을 통해 염증 반응을 억제하고 건강에도 도움을 줍니다.";
        // Used twice: as the cell for moderate PM10 with moderate PM2.5, and as the fallback when
        // PM2.5 is missing but PM10 is not.
        String adviceFood = "몸속 미세먼지 배출에는 해조류, 브로콜리, 미나리 등이 도움이 되며 비타민 C와 항산화 효과가 있는 과일, 야채를 드시는 것도 미세먼지 배출에 도움이 됩니다. 특히 하루 2리터의 물 섭취는 필수입니다.";

        // The bitwise | evaluates both sides, so a null string fails at equals before any parse.
        // An input of "-" or an empty string becomes 0, which the checks below treat as no
        // reading.
        int pm10 = (Integer.parseInt(pmStr10.equals("-") | pmStr10.isEmpty() ? "0" : pmStr10));
        int pm25 = (Integer.parseInt(pmStr25.equals("-") | pmStr25.isEmpty() ? "0" : pmStr25));

        int pm10_mid = 30;
        int pm10_max = 80;
        int pm10_hot = 150;

        int pm25_mid = 15;
        int pm25_max = 35;

        // A PM10 of zero, whether missing or a literal 0, bypasses every branch and returns the
        // starting message unchanged.
        if(pm10 != 0){
            if(pm25 != 0){
                // Inside each PM10 band, the PM2.5 bands are up to 15, up to 35, up to 75 and
                // above 75. The 75 edge is a literal rather than one of the named limits.
                if( pm10 <= pm10_mid ) {
                    if (pm25 <= pm25_mid) {
                        advice = "맑은 공기를 마시며 산책을 하거나 등산, 야외 모임, 캠프 등 다양한 활동을 추천드리며 하루 3번 30분 정도 자연 환기를 통해 쾌적하고 깨끗한 실내 환경을 만들어 보세요.";
                    } else if (pm25 > pm25_mid && pm25 <= pm25_max) {
                        advice = "활발한 야외 활동으로 건강도 챙기고 미세먼지에 좋은 미역, 녹차, 배, 마늘, 도라지, 블루베리와 같은 음식도 함께 즐겨 보세요. 또한 물은 조금씩 자주 나누어 마시면 미세먼지 배출에 도움이 됩니다.";
                    } else if (pm25 > pm25_max && pm25 <= 75) { // 나쁨
                        advice = "자연환기는 유해한 먼지나 공기를 배출 시켜주고 실내 온도와 습도를 적절하게 유지하는데 도움을 줍니다. 단, 늦은 저녁이나 새벽에는 대기의 오염물질이 정체되어 있으니 피하는 것이 좋습니다.";
                    }
                    // 매우 나쁨일 때는 기본 안내를 그대로 둔다
                }else if (pm10 > pm10_mid && pm10 <= pm10_max) {
                    if (pm25 <= pm25_mid) {
                        advice = "미세먼지 보통 수준 일 때는 하루 3번 정도 충분한 자연환기를 시켜주는 것이 좋습니다. 자연환기는 유해한 먼지나 공기를 배출 시키고 적절한 실내 온도와 습도에 도움이 됩니다.";
                    } else if (pm25 > pm25_mid && pm25 <= pm25_max) {
                        advice = adviceFood;
                    } else if (pm25 > pm25_max && pm25 <= 75) { // 나쁨
                        advice = "미세먼지가 나쁜 날에는 진공청소기 보다 물걸레질하는 것이 미세먼지를 줄이는데 더 효과적입니다. 또한 야외 활동 후 샤워 또는 머리 감기를 통해 미세먼지를 깨끗이 씻어내는 것도 중요합니다.";
                    } else if (pm25 > 75) { // 매우 나쁨
                        advice = "조깅, 마라톤, 자전거, 등산과 같은 강도 높은 운동은 호흡량을 증가시켜 미세먼지에 더 많이 노출이 됩니다. 실외 운동을 자제하고 실내에서 강도를 낮추어 운동을 하시는 것이 좋습니다.";
                    }
                }else if (pm10 > pm10_max && pm10 <= pm10_hot) {
                    if (pm25 <= pm25_mid) {
                        advice = "미세먼지가 있는 날에는 하루 2리터의 물을 조금씩 자주 마셔주고 비타민 C가 풍부하고 항산화 효과가 있는 과일과 야채를 드시는 것이 몸속 미세먼지 배출에 도움이 됩니다.";
                    } else if (pm25 > pm25_mid && pm25 <= pm25_max) {
                        advice = "미세먼지 농도가 높아도 자연환기를 시켜주지 않으면 실내에 이산화탄소, 휘발성 유기화합물 등이 축적되어 공기질이 나빠집니다. 짧게라도 주기적으로 실내 환기를 시켜주세요.";
                    } else if (pm25 > pm25_max && pm25 <= 75) { // 나쁨
                        advice = "주의하세요. 실외 활동 시 KF80 이상 마스크를 꼭 챙기시고 장시간의 야외 모임, 캠프, 스포츠 등의 활동은 자제하세요. 특히 미세먼지 농도가 높은 도로변, 공사장 주변으로는 다니지 마세요.";
                    } else if (pm25 > 75) { // 매우 나쁨
                        advice = "주의하세요. 실외 활동 시 KF80 이상 마스크를 꼭 챙기시고 특히 임산부, 영유아, 어린이, 노인, 심혈관 질환, 호흡기 질환이 있는 사람 등은 실외 활동을 자제하세요.";
                    }
                }else if (pm10 > pm10_hot) {
                    if (pm25 <= pm25_mid) {
                        advice = "미세먼지가 있는 날에는 튀김, 구이와 같은 요리를 자제하는 것이 좋으며 조리 후 주방 후드와 자연환기를 충분히 시켜주셔야 미세먼지와 각종 유해 물질의 농도가 감소합니다.";
                    } else if (pm25 > pm25_mid && pm25 <= pm25_max) {
                        advice = "주의하세요. 미세먼지 농도가 높을 때에도 짧게나마 자연 환기는 필요하며 진공청소기 보다 물걸레질이 미세먼지를 줄이는데 효과적입니다. 환기 후 헤파 필터가 있는 공기청정기를 사용하세요.";
                    } else if (pm25 > pm25_max && pm25 <= 75) { // 나쁨
                        advice = "위험합니다. 실외 활동 시 KF80 이상 마스크를 꼭 챙기시고 장시간의 야외 모임, 캠프, 스포츠 등의 활동은 삼가하세요. 특히 미세먼지 농도가 높은 도로변, 공사장 주변으로는 다니지 마세요.";
                    } else if (pm25 > 75) { // 매우 나쁨
                        advice = "위험합니다. 실외 활동 시 KF80 이상 마스크를 꼭 챙기시고 특히 임산부, 영유아, 어린이, 노인, 심혈관 질환, 호흡기 질환이 있는 사람 등은 실외 활동 자체를 삼가하세요.";
                    }
                }
            }else{
                // PM10 is present but PM2.5 is zero, so the food advice is chosen whatever the
                // PM10 band.
                advice = adviceFood;
            }
        }
        return advice;
    }

    /**
     * Returns a UV advice sentence framed by a fixed lead-in and a source note, joined with single
     * spaces. Readings of 2 or below, including missing ones, get the low-exposure text. Above
     * that, the bands are (2, 5], (5, 7], (7, 10] and above 10, which together cover every
     * integer, so the result is never empty. Example: "6" falls in (5, 7] and gets the second
     * warning.
     */
    public static String UVGuide(String uvStr){
        int uv = 0;

        int uv_low = 2;
        int uv_mid = 5;
        int uv_high = 7;
        int uv_max = 10;

        if(uvStr.isEmpty() | uvStr.equals("-")){
            uv = 0;
        }else{
            uv = Integer.parseInt(uvStr);
        }

        String advice = "";

        String startSep = "날씨가 흐려도 자외선은 항상 존재합니다.";
        String endSep = "(출처: 기상청 단계별 대응요령)";

        if(uv > uv_low) {
            if (uv > uv_low && uv <= uv_mid) {
                advice += "햇볕에 노출 시 2~3시간 내에도 피부 화상을 입을 수 있으니 모자, 선글라스를 이용하세요. 자외선 차단제는 사용해야 합니다.";
                // Each branch does its own framing, so a new band must repeat this step or its
                // text will lack the lead-in and source note.
                advice = startSep + " " + advice + " " + endSep;
            } else if (uv > uv_mid && uv <= uv_high) {
                advice += "햇볕에 노출 시 1~2시간 내에도 피부 화상을 입을 수 있으니 한낮에는 그늘에 머물러야 합니다. 자외선 차단제는 정기적으로 사용하세요.";
                advice = startSep + " " + advice + " " + endSep;
            } else if (uv > uv_high && uv <= uv_max) {
                advice += "햇볕에 노출 시 수 십분 이내에 피부 화상을 입을 수 있으니 오전 10시~오후 3시까지는 외출을 피하고 실내나 그늘에 머물러야 합니다.";
                advice = startSep + " " + advice + " " + endSep;
            } else if (uv > uv_max) {
                advice += "가장 위험한 단계이며 가능한 실내에 머무는 것이 좋습니다. 외출 시 자외선 차단제를 수시로 사용하고 모자, 선글라스를 이용하세요.";
                advice = startSep + " " + advice + " " + endSep;
            }
        }else{
            advice += "햇볕 노출에 대한 보호 조치가 필요하지 않으나 민감한 피부를 가진 분은 자외선 차단제를 사용하는 것이 좋습니다.";
            advice = startSep + " " + advice + " " + endSep;
        }

        return advice;
    }

    /**
     * Uses the same parsing and bands as UVGuide but returns a short grade word. For example, "2"
     * maps to the lowest grade because the outer test is strictly greater than 2.
     */
    public static String UVString(String uvStr){
        int uv = 0;

        int uv_low = 2;
        int uv_mid = 5;
        int uv_high = 7;
        int uv_max = 10;

        if(uvStr.isEmpty() | uvStr.equals("-")){
            uv = 0;
        }else{
            uv = Integer.parseInt(uvStr);
        }

        String str = "";
        if(uv > uv_low) {
            if (uv > uv_low && uv <= uv_mid) {
                str = "보통";
            } else if (uv > uv_mid && uv <= uv_high) {
                str = "높음";
            } else if (uv > uv_high && uv <= uv_max) {
                str = "매우높음";
            } else if (uv > uv_max) {
                str = "위험";
            }
        }else{
            str = "낮음";
        }

        return str;
    }

    /**
     * Returns a resource-style name numbered 1 to 5 by the same UV bands: 1 for readings up to 2
     * and 5 for readings above 10.
     */
    public static String UVImg(String uvStr){
        int uv = 0;

        int uv_low = 2;
        int uv_mid = 5;
        int uv_high = 7;
        int uv_max = 10;

        if(uvStr.isEmpty() | uvStr.equals("-")){
            uv = 0;
        }else{
            uv = Integer.parseInt(uvStr);
        }

        String str = "";
        if(uv > uv_low) {
            if (uv > uv_low && uv <= uv_mid) {
                str = "weather_uv_2";
            } else if (uv > uv_mid && uv <= uv_high) {
                str = "weather_uv_3";
            } else if (uv > uv_high && uv <= uv_max) {
                str = "weather_uv_4";
            } else if (uv > uv_max) {
                str = "weather_uv_5";
            }
        }else{
            str = "weather_uv_1";
        }
        return str;
    }


    /**
     * Labels PM10 with one of four grade words using edges 30, 80 and 150, then appends the
     * caller's original string rather than the parsed number. A missing reading gets the lowest
     * grade, so "-" yields that word, a space and "-", while an empty string leaves just a
     * trailing space.
     */
    public static String pm10String(String s10) {
        int value = 30;

        int pm10_mid = 30;
        int pm10_max = 80;
        int pm10_hot = 150;

        String str = "";
        if(s10.isEmpty() | s10.equals("-")){
            value = 0;
        }else{
            value = Integer.parseInt(s10);
        }

        if(value > pm10_mid) {
            if (value > pm10_mid && value <= pm10_max) {
                str = "보통 " + s10;
            } else if (value > pm10_max && value <= pm10_hot) {
                str = "나쁨 " + s10;
            } else if (value > pm10_hot) {
                str = "매우나쁨 " + s10;
            }
        }else{
            str = "좋음 " + s10;
        }
        return str;
    }

    /**
     * Follows the same pattern as pm10String with edges 15, 35 and 75. For example, "36" exceeds
     * 35 but not 75 and gets the third grade word followed by " 36".
     */
    public static String pm25String(String s25) {
        int value = 15;

        int pm25_mid = 15;
        int pm25_max = 35;
        int pm25_hot = 75;

        String str = "";
        if(s25.isEmpty() | s25.equals("-")){
            value = 0;
        }else{
            value = Integer.parseInt(s25);
        }

        if(value > pm25_mid) {
            if (value > pm25_mid && value <= pm25_max) {
                str = "보통 " + s25;
            } else if (value > pm25_max && value <= pm25_hot) {
                str = "나쁨 " + s25;
            } else if (value > pm25_hot) {
                str = "매우나쁨 " + s25;
            }
        }else{
            str = "좋음 " + s25;
        }
        return str;
    }


    /**
     * Maps the PM10 bands used by pm10String to one of four drawable-style names, so the label and
     * the color match for the same input.
     */
    public static String pm10Color(String s10) {
        int value = 30;

        int pm10_mid = 30;
        int pm10_max = 80;
        int pm10_hot = 150;

        String str = "";
        if(s10.isEmpty() | s10.equals("-")){
            value = 0;
        }else{
            value = Integer.parseInt(s10);
        }

        if(value > pm10_mid) {
            if (value > pm10_mid && value <= pm10_max) {
                str = "progressbar_states_center_80";
            } else if (value > pm10_max && value <= pm10_hot) {
                str = "progressbar_states_center_150";
            } else if (value > pm10_hot) {
                str = "progressbar_states_right";
            }
        }else{
            str = "progressbar_states_left";
        }
        return str;
    }

    /**
     * Returns the same four names as pm10Color, one per PM2.5 band, with edges 15, 35 and 75
     * matching pm25String.
     */
    public static String pm25Color(String s25) {
        int value = 15;

        int pm25_mid = 15;
        int pm25_max = 35;
        int pm25_hot = 75;

        String str = "";
        if(s25.isEmpty() | s25.equals("-")){
            value = 0;
        }else{
            value = Integer.parseInt(s25);
        }

        if(value > pm25_mid) {
            if (value > pm25_mid && value <= pm25_max) {
                str = "progressbar_states_center_80";
            } else if (value > pm25_max && value <= pm25_hot) {
                str = "progressbar_states_center_150";
            } else if (value > pm25_hot) {
                str = "progressbar_states_right";
            }
        }else{
            str = "progressbar_states_left";
        }
        return str;
    }

    /**
     * Grades carbon monoxide as a double with edges 2, 9 and 15. For example, "9" stays in the
     * second band because each upper bound is inclusive.
     */
    public static String coString(String coStr){
        double value = 0;

        double co_mid = 2;
        double co_max = 9;
        double co_hot = 15;

        String str = "";
        if(coStr.isEmpty() | coStr.equals("-")){
            value = 0;
        }else{
            value = Double.parseDouble(coStr);
        }

        // The test is a negated <=, so a NaN parsed from the text "NaN" enters this branch,
        // matches none of the inner tests and returns an empty string.
        if(!(value <= co_mid)) {
            if (value > co_mid && value <= co_max) {
                str = "보통";
            } else if (value > co_max && value <= co_hot) {
                str = "나쁨";
            } else if (value > co_hot) {
                str = "매우나쁨";
            }
        }else{
            str = "좋음";
        }
        return str;
    }

    /**
     * Applies the same four-grade scheme to NO2 with edges 0.03, 0.06 and 0.2. For example, "0.06"
     * gets the second grade and "0.061" the third.
     */
    public static String no2String(String no2Str){

        double value = 0;
        double no2_min = 0.03;
        double no2_mid = 0.06;
        double no2_max = 0.2;

        String str = "";
        if(no2Str.isEmpty() | no2Str.equals("-")){
            value = 0;
        }else{
            value = Double.parseDouble(no2Str);
        }

        if(!(value <= no2_min)) {
            if (value > no2_min && value <= no2_mid) {
                str = "보통";
            } else if (value > no2_mid && value <= no2_max) {
                str = "나쁨";
            } else if (value > no2_max) {
                str = "매우나쁨";
            }
        }else{
            str = "좋음";
        }
        return str;
    }

    /**
     * Grades ozone with edges 0.03, 0.09 and 0.15. "0.03" parses to the same double as the literal
     * edge, so it falls in the lowest grade.
     */
    public static String o3String(String o3Str){
        double value = 0;
        double o3_min = 0.03;
        double o3_mid = 0.09;
        double o3_max = 0.15;

        String str = "";
        if(o3Str.isEmpty() | o3Str.equals("-")){
            value = 0;
        }else{
            value = Double.parseDouble(o3Str);
        }

        if(!(value <= o3_min)) {
            if (value > o3_min && value <= o3_mid) {
                str = "보통";
            } else if (value > o3_mid && value <= o3_max) {
                str = "나쁨";
            } else if (value > o3_max) {
                str = "매우나쁨";
            }
        }else{
            str = "좋음";
        }
        return str;
    }



    /**
     * Grades SO2 with edges 0.02, 0.05 and 0.15. For example, "0.1" is above 0.05 and at most
     * 0.15, so it gets the third grade word.
     */
    public static String so2String(String so2Str){

        double value = 0;
        double so2_min = 0.02;
        double so2_mid = 0.05;
        double so2_max = 0.15;

        String str = "";
        if(so2Str.isEmpty() | so2Str.equals("-")){
            value = 0;
        }else{
            value = Double.parseDouble(so2Str);
        }

        if(!(value <= so2_min)) {
            if (value > so2_min && value <= so2_mid) {
                str = "보통";
            } else if (value > so2_mid && value <= so2_max) {
                str = "나쁨";
            } else if (value > so2_max) {
                str = "매우나쁨";
            }
        }else{
            str = "좋음";
        }
        return str;
    }

}
