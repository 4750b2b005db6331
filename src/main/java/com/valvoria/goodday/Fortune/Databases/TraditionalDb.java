/*
 * Computes fortune readings from a calendar database: a single-person reading (getTraditionalSaju)
 * and a two-person compatibility reading (getTraditionalGunghap). Both start in getCoreInfo. It
 * looks up the user's birth day in the manse table, derives a birth-hour index, and runs a chain
 * of integer formulas (year stem, palace index h, element group, star position). The result is two
 * 0..11 indices that key most later text tables. The readings then run SQLite queries keyed by
 * those indices, sex and element values, clean the text with setReplaceStr, and pack strings and
 * scores into model objects. Each cursor is closed once read, and ji_point is the only state kept
 * between calls.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Databases.Models.TraditionalGunghap;
import com.valvoria.goodday.Fortune.Databases.Models.TraditionalSaju;

import user.UserData;

public class TraditionalDb extends DbManager
{
    /**
     * Set by get_JI_RETURN from the last day branch it was handed, and overwritten on each call.
     * After getTraditionalGunghap it holds the partner's value. An unmatched branch leaves the
     * previous value.
     */
    private double ji_point;

    /**
     * Returns six slots: [0] star position and [1] palace index, both 0..11, then the manse row's
     * num, lunar_date, ilju and ganji (empty when no row matches). Both dates must be yyyyMMdd
     * strings. The lunar year, month and day drive the formulas even for solar users, so the lunar
     * date must be set in either case.
     */
    private Object[] getCoreInfo(UserData u)
    {
        // 기본 생년, 출생월, 출생일
        String lunardate  = u.getF_lunardate();
        String solardate  = u.getF_solardate();
        String [] aryLunardate = setDateSplit(lunardate);
        String l_yy = aryLunardate[0];
        String l_mm = aryLunardate[1];
        String l_dd = aryLunardate[2];
        String [] arySolardate = setDateSplit(solardate);
        String s_yy = arySolardate[0];
        String s_mm = arySolardate[1];
        String s_dd = arySolardate[2];

        // 양력 음력 선택
        String qu_date;
        String qu_arg;
        String ju_yun = u.getF_youn(); // 윤달
        // Only the exact value "lunar" takes this branch; anything else queries by solar date. The
        // leap flag matters only here: "0" selects the normal month and any other value the leap
        // month.
        if (u.getF_solunar().equals("lunar"))
        {
            lunardate = l_yy+"-"+l_mm+"-"+l_dd;
            solardate = s_yy+"-"+s_mm+"-"+s_dd;

            // For this one lunar date the lookup switches to the solar date, so the leap flag is
            // ignored.
            if (lunardate.equals("2021-07-09"))
            {
                qu_date = " solar_date = ?";
                qu_arg = solardate;
            }
            else
            {
                if (ju_yun.equals("0")){
                    qu_date = " lunar_date = ? AND lunar_yun='0' ";
                }else{
                    qu_date = " lunar_date = ? AND lunar_yun='1' ";
                }
                qu_arg = lunardate;
            }
        } else {
            solardate = s_yy+"-"+s_mm+"-"+s_dd;

            qu_date = " solar_date = ? ";
            qu_arg = solardate;
        }

        // 만세력 조회
        String sijin, num="", lunar_date="", ilju="", ganji="";
        // Only the first matching row is read. If none matches, num stays empty and
        // Integer.parseInt inside getSijin throws NumberFormatException.
        Cursor c2 = getDatabase().rawQuery(" select * from manse where "+qu_date, new String[]{qu_arg});
        if (c2 != null)
        {
            int col_num = c2.getColumnIndex("num");
            int col_lunar_date = c2.getColumnIndex("lunar_date");
            c2.getColumnIndex("lunar_yun");
            c2.getColumnIndex("div_hour");
            c2.getColumnIndex("div_minute");
            int col_ilju = c2.getColumnIndex("ilju");
            int col_ganji = c2.getColumnIndex("ganji");
            if (c2.moveToFirst())
            {
                num = c2.getString(col_num);
                lunar_date = c2.getString(col_lunar_date);
                ilju = c2.getString(col_ilju);
                ganji = c2.getString(col_ganji);
            }
            c2.close();
        }

        // The result depends on num as well as the birth time, because num picks which boundary
        // scheme getSijin applies.
        sijin = getSijin(num,u.getF_hour(),u.getF_min());    // 시진

        // 자미, 명궁 구하기
        int yearGan = get_SKY_GAN(l_yy);
        // The sijin index is passed one-based. Example: lunar month 3 with sijin index 5 gives 3 -
        // 6 = -3, wrapped to 9, plus 3 = 12.
        int h = get_EXPERT_ROYAL(l_mm, Integer.parseInt(sijin) + 1);
        // get_EXPERT_ROYAL returns 3..14. The modulo, with 0 mapped back to 12, keeps h in 1..12,
        // so 12, 13 and 14 become 12, 1 and 2.
        h = h % 12;
        if (h == 0) h = 12;

        // With yearGan 1..10 and h 1..12 the key always matches one of the 30 table entries, so
        // nation is 2..6 and never a zero divisor in get_NORTH_STAR.
        int nation = get_FIVE_ELEMENTS_NATION(h, yearGan);

        int jami = get_NORTH_STAR(l_dd,nation);

        // Both values are shifted to 0..11 so they can key database rows and the 12-by-12
        // gun_table directly.
        Object objs[] = new Object[6];
        objs[0] = (int)(jami - 1);
        objs[1] = (int)(h - 1);
        objs[2] = (String)num;
        objs[3] = (String)lunar_date;
        objs[4] = (String)ilju;
        objs[5] = (String)ganji;

        return objs;
    }

    /**
     * Builds the compatibility result for u1 and partner u2. Order matters: u1's data is read
     * first, then u2's, and later queries mix both sides by sex, so swapping the users changes
     * which columns and keys are used. Male is "M", "m" or "남" and female is "F", "f" or "여"; any
     * other value falls into the non-male branches.
     */
    public TraditionalGunghap getTraditionalGunghap(UserData u1, UserData u2)  // 전통 궁합
    {
        // Grid indexed [stem][branch]; getOhangArray decides which cells carry a value.
        String [][] arr = getOhangArray();

        // 본인 일주, 간지
        Object [] objs = getCoreInfo(u1);
        // ilju must be a numeric index 0..59 into the pillar list below. A non-numeric value
        // throws NumberFormatException and an out-of-range one ArrayIndexOutOfBoundsException.
        String day = (String) objs[4];
        String ganji = (String) objs[5];

        final String [] lemons = {
                "甲子","乙丑","丙寅","丁卯","戊辰","己巳",
                "庚午","辛未","壬申","癸酉","甲戌","乙亥",
                "丙子","丁丑","戊寅","己卯","庚辰","辛巳",
                "壬午","癸未","甲申","乙酉","丙戌","丁亥",
                "戊子","己丑","庚寅","辛卯","壬辰","癸巳",
                "甲午","乙未","丙申","丁酉","戊戌","己亥",
                "庚子","辛丑","壬寅","癸卯","甲辰","乙巳",
                "丙午","丁未","戊申","己酉","庚戌","辛亥",
                "壬子","癸丑","甲寅","乙卯","丙辰","丁巳",
                "戊午","己未","庚申","辛酉","壬戌","癸亥"};

        // Element name of the day stem from lemontointerlife; it later picks the saju_side_nhn
        // row.
        String ohaeng_day = getOhengDayH(day);
        String saju = lemons[Integer.parseInt(day)];
        get_GAN_RETURN(saju.substring(0, 1), "1");   // 일간
        // get_JI_RETURN also stores this branch's weight in ji_point.
        get_JI_RETURN(saju.substring(1, 2), "2");    // 일지

        // Stem 0..9 and branch 0..11 come from the first two Hangul characters of ganji. Unmatched
        // characters give 0, and a ganji shorter than two characters throws.
        int one_gan = getRsGanjiToDayGan(ganji);
        int one_jii = getRsGanjiToDayJi(ganji);

        // 오행 합 결정
        String one_a = "";
        String one_b = "";

        // Only the cursor's existence gates this step; no column of the row is read. A male u1's
        // grid value goes to one_a and a female's to one_b.
        Cursor c4 = getDatabase().rawQuery(" select * from saju_inoutlove where saju_idx1='1' and saju_idx2='"+(one_gan+1)+"' ", null);
        if(c4 != null){
            if(u1.getF_sex().equals("M") || u1.getF_sex().equals("m") || u1.getF_sex().equals("남")){
                one_a = arr[one_gan][one_jii];
                one_b = "";
            }else{
                one_a = "";
                one_b = arr[one_gan][one_jii];
            }

            c4.close();
        }

        int jami = (Integer) objs[0];
        int myunggung = (Integer) objs[1];

        // Read as gun_table[myunggung * 12 + jami]; the (jami + 1) - 1 cancels out. Example:
        // myunggung 1 and jami 2 read entry 14, which is 7.
        final int gun_table[] =
                {4, 8, 1, 5, 4, 8, 1, 5, 4, 8, 1, 5,
                 6, 2, 7, 3, 6, 2, 7, 3, 6, 2, 7, 3,
                 1, 5, 4, 8, 1, 5, 4, 8, 1, 5, 4, 8,
                 7, 3, 6, 2, 7, 3, 6, 2, 7, 3, 6, 2,
                 4, 8, 1, 5, 4, 8, 1, 5, 4, 8, 1, 5,
                 6, 2, 7, 3, 6, 2, 7, 3, 6, 2, 7, 3,
                 1, 5, 4, 8, 1, 5, 4, 8, 1, 5, 4, 8,
                 7, 3, 6, 2, 7, 3, 6, 2, 7, 3, 6, 2,
                 4, 8, 1, 5, 4, 8, 1, 5, 4, 8, 1, 5,
                 6, 2, 7, 3, 6, 2, 7, 3, 6, 2, 7, 3,
                 1, 5, 4, 8, 1, 5, 4, 8, 1, 5, 4, 8,
                 7, 3, 6, 2, 7, 3, 6, 2, 7, 3, 6, 2};

        // 본인 궁수
        int gun = gun_table[myunggung * 12 + (jami + 1) - 1];

        String deep_what="";
        String sub_what="";
        String sex_what="";

        // u1's texts: saju_a goes to sub_what, saju_d to deep_what, and saju1 or saju2 by sex to
        // sex_what. All stay empty if no row matches.
        Cursor c = getDatabase().rawQuery("select * from jami_kimsaju_love where jami='"+jami+"' and myunggung='"+myunggung+"' ", null);
        if(c != null)
        {
            int col_saju_a = c.getColumnIndex("saju_a");
            int col_saju_d = c.getColumnIndex("saju_d");
            int col_saju1 = c.getColumnIndex("saju1");
            int col_saju2 = c.getColumnIndex("saju2");
            if(c.moveToFirst())
            {
                sub_what = c.getString( col_saju_a );
                deep_what = c.getString( col_saju_d );

                if(u1.getF_sex().equals("M") || u1.getF_sex().equals("m") || u1.getF_sex().equals("남")){
                    sex_what = c.getString(col_saju1);
                }else{
                    sex_what = c.getString(col_saju2);
                }
            }
            c.close();
        }

        // 상대방 일주, 간지
        Object oz[] = getCoreInfo(u2);
        String day2 = (String) oz[4];
        String ganji2 = (String) oz[5];

        String ohaeng_day2 = getOhengDayH(day2);
        String saju2 = lemons[Integer.parseInt(day2)];
        get_GAN_RETURN(saju2.substring(0, 1), "1");   // 일간
        get_JI_RETURN(saju2.substring(1, 2), "2");    // 일지

        int two_gan = getRsGanjiToDayGan(ganji2);
        int two_jii = getRsGanjiToDayJi(ganji2);

        int jami2 = (Integer) oz[0];
        int myunggung2 = (Integer) oz[1];

        // getClubTexts treats only "M" as male, so "m" or "남" here reads the female columns,
        // unlike the sex checks elsewhere in this method.
        String [] clubTexts = getClubTexts(u2.getF_sex(), jami2, myunggung2);

        // For one male and one female user in either order, this leaves one_a with the male's grid
        // value and one_b with the female's. With two males, one_b becomes arr[one_gan][two_jii].
        // With two females, one_a becomes arr[one_gan][0].
        c4 = getDatabase().rawQuery("select * from saju_inoutlove where saju_idx1='1' and saju_idx2='"+(two_gan+1)+"' ", null);
        if(c4 != null){
            if(u2.getF_sex().equals("남") || u2.getF_sex().equals("M") || u2.getF_sex().equals("m")){
                one_a = arr[two_gan][two_jii];
                if(u1.getF_sex().equals("M") || u1.getF_sex().equals("m") || u1.getF_sex().equals("남")){
                    one_b = arr[one_gan][two_jii];
                }
            }else{
                if(u1.getF_sex().equals("F") || u1.getF_sex().equals("f") || u1.getF_sex().equals("여")){
                    one_a = arr[one_gan][0];
                }
                one_b = arr[two_gan][two_jii];
            }

            c4.close();
        }

        // 연애운 포인트
        int yeonae_point=0;
        // Love score keyed by the two grid values; yeonae_point stays 0 if no row matches.
        Cursor c8 = getDatabase().rawQuery("select * from saju_inoutlove_nhn where ohaeng1='"+one_a+"'  and ohaeng2='"+one_b+"' ", null);
        if(c8 != null){
            int col_saju_text = c8.getColumnIndex("saju_text");
            int col_saju_point = c8.getColumnIndex("saju_point");
            if(c8.moveToFirst())
            {
                c8.getString( col_saju_text );
                yeonae_point = c8.getInt( col_saju_point );
            }
            c8.close();
        }

        // 일주호환 포인트
        int ihw_point=0;
        // Fixed row with indices 4, 0, 0, the same for every pair of users; its point goes into
        // total_point.
        Cursor	c7		= getDatabase().rawQuery("select * from saju_inoutlove where saju_idx1='4' and saju_idx2='0' and saju_idx3='0' ", null);
        if(c7 != null)
        {
            int col_saju_c7 = c7.getColumnIndex("saju_text3");
            int col_saju_point7 = c7.getColumnIndex("saju_point");
            if(c7.moveToFirst()){
                c7.getString( col_saju_c7 );
                ihw_point = c7.getInt( col_saju_point7 );
            }
            c7.close();
        }

        // 상대방 궁수
        int gun2 = gun_table[myunggung2 * 12 + (jami2 + 1) - 1];

        String c_deep_what = "";
        String c_sub_what = "";
        String c_etc_what = "";

        Cursor	c3		= getDatabase().rawQuery(" select * from jami_kimsaju_love where jami='"+jami2+"' and myunggung='"+myunggung2+"' ", null);
        if(c3 != null)
        {
            int col_saju_b = c3.getColumnIndex("saju_b");
            int col_saju_e = c3.getColumnIndex("saju_e");
            int col_saju1 = c3.getColumnIndex("saju1");
            int col_saju_c = c3.getColumnIndex("saju_c");
            int col_saju_f = c3.getColumnIndex("saju_f");
            int col_saju2 = c3.getColumnIndex("saju2");
            if(c3.moveToFirst())
            {
                if(u2.getF_sex().equals("M") || u2.getF_sex().equals("m") || u2.getF_sex().equals("남")){
                    c_deep_what = c3.getString( col_saju_b );
                    c_sub_what = c3.getString( col_saju1 );
                    c_etc_what = c3.getString( col_saju_e );
                }else{
                    c_deep_what = c3.getString( col_saju_c );
                    c_sub_what = c3.getString( col_saju2 );
                    c_etc_what = c3.getString( col_saju_f );
                }
            }
            c3.close();
        }

        // 남자 쪽 일간 오행을 ohaeng1 로 조회
        String side_one;
        String side_two;
        // When u1 is not male, u2's element goes first whatever u2's sex is.
        if(u1.getF_sex().equals("M") || u1.getF_sex().equals("m") || u1.getF_sex().equals("남")){
            side_one = ohaeng_day;
            side_two = ohaeng_day2;
        }else{
            side_one = ohaeng_day2;
            side_two = ohaeng_day;
        }

        int side_point = 0;
        String side_text = "";
        Cursor c6 = getDatabase().rawQuery("select * from saju_side_nhn where ohaeng1='"+side_one+"' and ohaeng2='"+side_two+"' ", null);
        if(c6 != null)
        {
            int col_saju_text = c6.getColumnIndex("saju_text");
            int col_saju_point = c6.getColumnIndex("saju_point");
            if(c6.moveToFirst())
            {
                side_text = setReplaceStr(c6.getString( col_saju_text ));
                // The point is read as a string and parsed, so a NULL or non-numeric value throws
                // here instead of defaulting to 0.
                side_point = Integer.parseInt(c6.getString( col_saju_point ));
            }
            c6.close();
        }

        // For one male and one female user in either order, goe1 ends as the female's gun and goe2
        // as the male's. Example: male u1 with gun 4 and female u2 with gun 7 give goe1 = 7 and
        // goe2 = 4.
        String goe1 = (u1.getF_sex().equals("M") || u1.getF_sex().equals("m") || u1.getF_sex().equals("남"))
                ? Integer.toString(gun2) : Integer.toString(gun);
        String goe2 = (u2.getF_sex().equals("F") || u2.getF_sex().equals("f") || u2.getF_sex().equals("여"))
                ? Integer.toString(gun) : Integer.toString(gun2);

        // getClubTexts leaves entries null when club_dash has no row, and setReplaceStr calls
        // replaceAll on its argument, so a missing row throws NullPointerException here.
        clubTexts[0] = setReplaceStr(clubTexts[0]);
        clubTexts[1] = setReplaceStr(clubTexts[1]);
        clubTexts[2] = setReplaceStr(clubTexts[2]);

        int grade = 0;
        int total_point = 0;
        String liebe_a = "";
        String liebe_d = "";
        String liebe_e = "";
        String liebe_f = "";
        String liebe_h = "";
        String liebe_i = "";
        String liebe_j = "";
        String liebe_m = "";
        String liebe_n = "";
        String liebe_p = "";
        String liebe_q = "";
        String liebe_s = "";
        String liebe_t = "";
        String liebe_v = "";
        String liebe_w = "";
        String liebe_y = "";
        String liebe_z = "";
        String sub_text = "";
        String c_deep_text = "";

        // Apart from clubTexts, side_text, deep_what, sex_what, c_etc_what and c_sub_what, every
        // value passed to the model is set only when this row exists, including sub_text and
        // c_deep_text. Otherwise the strings stay empty and grade and total_point stay 0.
        Cursor c9 = getDatabase().rawQuery("select * from saju_liebe where goe1='"+goe1+"' and goe2='"+goe2+"' ", null);
        if(c9 != null)
        {
            int col_saju_c = c9.getColumnIndex("saju_c");
            int col_saju_n = c9.getColumnIndex("saju_n");
            int col_saju_t = c9.getColumnIndex("saju_t");
            int col_saju_w = c9.getColumnIndex("saju_w");
            int col_saju_p = c9.getColumnIndex("saju_p");
            int col_saju_v = c9.getColumnIndex("saju_v");
            int col_saju_s = c9.getColumnIndex("saju_s");
            int col_saju_m = c9.getColumnIndex("saju_m");
            int col_saju_a = c9.getColumnIndex("saju_a");
            int col_saju_f = c9.getColumnIndex("saju_f");
            int col_saju_e = c9.getColumnIndex("saju_e");
            int col_saju_d = c9.getColumnIndex("saju_d");
            int col_saju_g = c9.getColumnIndex("saju_g");
            int col_saju_i = c9.getColumnIndex("saju_i");
            int col_saju_j = c9.getColumnIndex("saju_j");
            int col_saju_z = c9.getColumnIndex("saju_z");
            int col_saju_y = c9.getColumnIndex("saju_y");
            int col_saju_q = c9.getColumnIndex("saju_q");
            int col_saju_h = c9.getColumnIndex("saju_h");
            if(c9.moveToFirst())
            {
                grade = Integer.parseInt(c9.getString(col_saju_g));
                liebe_d = setReplaceStr(c9.getString(col_saju_d));
                liebe_e = setReplaceStr(c9.getString(col_saju_e));
                liebe_f = setReplaceStr(c9.getString(col_saju_f));
                // total_point is only side_point + ihw_point, e.g. 30 + 20 = 50; yeonae_point and
                // the saju_c score are not added.
                total_point = side_point + ihw_point;
                liebe_a = setReplaceStr(c9.getString(col_saju_a));
                sub_text = setReplaceStr(sub_what);
                c_deep_text = setReplaceStr(c_deep_what);
                liebe_n = setReplaceStr(c9.getString(col_saju_n));
                liebe_m = setReplaceStr(c9.getString(col_saju_m));
                liebe_t = setReplaceStr(c9.getString(col_saju_t));
                liebe_s = setReplaceStr(c9.getString(col_saju_s));
                liebe_z = setReplaceStr(c9.getString(col_saju_z));
                liebe_y = setReplaceStr(c9.getString(col_saju_y));
                liebe_w = setReplaceStr(c9.getString(col_saju_w));
                liebe_v = setReplaceStr(c9.getString(col_saju_v));
                liebe_q = setReplaceStr(c9.getString(col_saju_q));
                liebe_p = setReplaceStr(c9.getString(col_saju_p));
                liebe_h = setReplaceStr(c9.getString(col_saju_h));
                liebe_i = setReplaceStr(c9.getString(col_saju_i));
                liebe_j = setReplaceStr(c9.getString(col_saju_j));
                int liebe_point = c9.getInt(col_saju_c);
                c9.getInt(col_saju_n);
                c9.getInt(col_saju_t);
                c9.getInt(col_saju_w);
                int avg_point = (yeonae_point + ihw_point + liebe_point) / 3;
            }
            c9.close();
        }

        // Positional constructor with 29 values, most of them Strings, so reordering silently
        // swaps texts between fields.
        TraditionalGunghap traditionalGunghap = new TraditionalGunghap(grade, liebe_d, liebe_e, liebe_f,
                clubTexts[0], clubTexts[1], clubTexts[2], total_point, liebe_a, side_text, sub_text, c_deep_text,
                liebe_n, liebe_m, liebe_t, liebe_s, liebe_z, liebe_y, liebe_w, liebe_v, liebe_q, liebe_p, liebe_h,
                liebe_i, liebe_j, deep_what, c_etc_what, sex_what, c_sub_what);
        return traditionalGunghap;
    }

    /**
     * Builds the single-person reading. jami_sangbi3 is read first because its percent_bar strings
     * feed every getBatteryContent call. Each of those calls except indices 3 and 4 slices
     * percent_bar9, which therefore needs at least 27 characters. If the row is missing it stays
     * empty and the substring calls throw.
     */
    public TraditionalSaju getTraditionalSaju(UserData u) {

        Object objs[] = getCoreInfo(u);
        int my = (Integer)objs[0];
        int jj = (Integer)objs[1];

        String saju1 = "";
        String saju4 = "";
        String saju_b = "";
        String saju_d = "";
        String saju_e = "";
        String saju_l = "";
        String saju_n = "";
        String saju_m = "";

        // 그래프 수치
        String percent_bar1 = "";
        String percent_bar2 = "";
        String percent_bar3 = "";
        String percent_bar4 = "";
        String percent_bar6 = "";
        String percent_bar7 = "";
        String percent_bar8 = "";
        String percent_bar9 = "";
        String percent_bar12 = "";

        // SQLite replace turns CR LF inside saju_e into LF and exposes it as saju_ee, the alias
        // that col_saju_e reads.
        Cursor	c		= getDatabase().rawQuery(" SELECT *, replace(saju_e, '\r\n', '\n') as saju_ee FROM jami_sangbi3 WHERE jami='"+my+"' and myunggung='"+jj+"' ", null);

        if(c != null) {

            int col_saju1 = c.getColumnIndex("saju1");
            int col_saju4 = c.getColumnIndex("saju4");
            int col_saju_b = c.getColumnIndex("saju_b");
            int col_saju_d = c.getColumnIndex("saju_d");
            int col_saju_e = c.getColumnIndex("saju_ee");
            int col_saju_l = c.getColumnIndex("saju_l");
            int col_saju_n = c.getColumnIndex("saju_n");
            int col_saju_m = c.getColumnIndex("saju_m");
            int col_percent_bar1 = c.getColumnIndex("percent_bar1");
            int col_percent_bar2 = c.getColumnIndex("percent_bar2");
            int col_percent_bar3 = c.getColumnIndex("percent_bar3");
            int col_percent_bar4 = c.getColumnIndex("percent_bar4");
            int col_percent_bar6 = c.getColumnIndex("percent_bar6");
            int col_percent_bar7 = c.getColumnIndex("percent_bar7");
            int col_percent_bar8 = c.getColumnIndex("percent_bar8");
            int col_percent_bar9 = c.getColumnIndex("percent_bar9");
            int col_percent_bar12 = c.getColumnIndex("percent_bar12");

            if (c.moveToFirst()) {
                saju1 = c.getString(col_saju1);
                saju4 = c.getString(col_saju4);
                saju_b = c.getString(col_saju_b);
                saju_d = c.getString(col_saju_d);
                saju_e = c.getString(col_saju_e);
                saju_l = c.getString(col_saju_l);
                saju_n = c.getString(col_saju_n);
                saju_m = c.getString(col_saju_m);

                percent_bar1 = c.getString(col_percent_bar1);
                percent_bar2 = c.getString(col_percent_bar2);
                percent_bar3 = c.getString(col_percent_bar3);
                percent_bar4 = c.getString(col_percent_bar4);
                percent_bar6 = c.getString(col_percent_bar6);
                percent_bar7 = c.getString(col_percent_bar7);
                percent_bar8 = c.getString(col_percent_bar8);
                percent_bar9 = c.getString(col_percent_bar9);
                percent_bar12 = c.getString(col_percent_bar12);
            }
            c.close();
        }

        String[] richTexts = new String[4];
        String[] sajuLTexts = new String[6];
        String[] sajuDTexts = new String[4];
        String[] sajuBTexts = new String[4];
        String[] saju4Texts = new String[2];
        String[] graphTexts = new String[3];

        // All four richTexts are set only when this row exists; otherwise they stay null.
        Cursor c000 = getDatabase().rawQuery(" SELECT * FROM jami_rich2 WHERE jami='"+my+"' and myunggung='"+jj+"' ", null);
        if(c000 != null)
        {
            int col_saju_c = c000.getColumnIndex("saju_c");
            int col_saju_e = c000.getColumnIndex("saju_e");
            int col_saju_b = c000.getColumnIndex("saju_b");
            int col_saju_f = c000.getColumnIndex("saju_f");

            if(c000.moveToFirst()){

                richTexts[0] = c000.getString( col_saju_c );
                richTexts[1] = c000.getString(col_saju_e);
                // This slot joins two columns into one HTML block with <br> breaks and ☞ headings.
                richTexts[2] = "☞저축과 재테크 지침 <br><br>"+c000.getString(col_saju_b)+"<br><br>";
                richTexts[2] += "☞투자 지침 <br><br>"+c000.getString(col_saju_f);
                richTexts[3] = getBatteryContent(u.getF_sex(), 5, percent_bar3, percent_bar9);
            }

            c000.close();
        }

        sajuLTexts[0] = saju_l;
        sajuLTexts[1] = saju_m;
        sajuLTexts[2] = saju_n;
        sajuLTexts[3] = getBatteryContent(u.getF_sex(), 3, percent_bar3, percent_bar9);

        sajuDTexts[0] = saju_d;
        sajuDTexts[1] = saju_e;
        // With index 9, percent becomes the first 20 characters of percent_bar9 plus its
        // characters 18..19 twice, 24 characters in all.
        sajuDTexts[2] = getBatteryContent(u.getF_sex(), 9, percent_bar9.substring(0, 20), percent_bar9);
        sajuDTexts[3] = getBatteryContent(u.getF_sex(), 7, percent_bar7, percent_bar9);

        sajuBTexts[0] = saju_b;
        sajuBTexts[1] = getBatteryContent(u.getF_sex(), 1, percent_bar1, percent_bar9);
        sajuBTexts[2] = saju1;
        sajuBTexts[3] = getBatteryContent(u.getF_sex(), 8, percent_bar8, percent_bar9);

        saju4Texts[0] = saju4;
        saju4Texts[1] = getBatteryContent(u.getF_sex(), 6, percent_bar6, percent_bar9);

        graphTexts[0] = getBatteryContent(u.getF_sex(), 13, percent_bar12, percent_bar9);
        graphTexts[1] = getBatteryContent(u.getF_sex(), 4, percent_bar4, percent_bar9);
        graphTexts[2] = getBatteryContent(u.getF_sex(), 2, percent_bar2, percent_bar9);

        Cursor c100		= getDatabase().rawQuery(" select * from club_dash where jami='"+my+"'  and myunggung='"+jj+"' ", null);
        if(c100 != null)
        {
            int col_saju_a = c100.getColumnIndex("saju_a");
            int col_saju_c = c100.getColumnIndex("saju_c");
            int col_saju_b = c100.getColumnIndex("saju_b");
            int col_saju_d = c100.getColumnIndex("saju_d");

            if(c100.moveToFirst()){
                // Slots 4 and 5 come from club_dash by sex and stay null when it has no row.
                if(u.getF_sex().equals("M") || u.getF_sex().equals("m") || u.getF_sex().equals("남")){
                    sajuLTexts[4] = setReplaceStr(c100.getString( col_saju_a ));
                    sajuLTexts[5] = setReplaceStr(c100.getString( col_saju_c ));
                }else{
                    sajuLTexts[4] = setReplaceStr(c100.getString( col_saju_b ));
                    sajuLTexts[5] = setReplaceStr(c100.getString( col_saju_d ));
                }
            }

            c100.close();
        }

        TraditionalSaju traditionalSaju = new TraditionalSaju(richTexts, sajuLTexts, sajuDTexts, sajuBTexts, saju4Texts, graphTexts);
        return traditionalSaju;
    }

    // 그래프 수치에 따라 jami_graph 문구를 이어 붙인다
    private String getBatteryContent(String sex, int no_idx, String percent, String bar)
    {
        // Concatenates jami_graph texts for one graph. percent is a run of two-digit scores, one
        // per returned row in row order, and each case appends scores cut from bar for the rows
        // its OR clause adds. AND binds tighter than OR, so the parenthesised rows match without
        // the no_eng filter. Only a sex of exactly "M" or "F" selects rows; "m", "남" or any other
        // value yields an empty string.
        String query;
        if (no_idx == 1)
        {
            // Example: percent "8565" plus bar characters 18..19 twice, say "72", gives
            // "85657272", four scores.
            percent = percent + bar.substring(18, 20) + bar.substring(18, 20);
            query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='1' Or(no_idx1='10' and no_idx2='11') order by no_idx2";
        }
        else if (no_idx == 2)
        {
            percent = percent + bar.substring(18, 20) + bar.substring(18, 20);
            query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='2' Or(no_idx1='12' and no_idx2 ='6') order by no_idx1,no_idx2";
        }
        else if (no_idx == 13)
        {
            // Appends bar[14..18] and bar[23..27], four more scores, so bar must have at least 27
            // characters.
            percent = percent + bar.substring(14, 18) + bar.substring(23, 27);
            query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='13' Or(no_idx1='12' and no_idx2 ='1') order by no_idx1 desc,no_idx2";
        }
        else
        {
            switch (no_idx) {
                case 5:
                    percent = percent + bar.substring(20, 24) + bar.substring(20, 24);
                    query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='5' Or(no_idx1='12' and no_idx2 in('4','5')) order by no_idx1,no_idx2";
                    break;
                case 6:
                    percent = percent + bar.substring(20, 22) + bar.substring(20, 22);
                    query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='6' Or(no_idx1='10' and no_idx2 ='3') order by no_idx1,no_idx2";
                    break;
                case 7:
                    percent = percent + bar.substring(20, 22) + bar.substring(20, 22);
                    query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='7' Or(no_idx1='10' and no_idx2 ='7') order by no_idx1,no_idx2";
                    break;
                case 8:
                    percent = percent + bar.substring(20, 22) + bar.substring(20, 22);
                    query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='8' Or(no_idx1='10' and no_idx2='4') order by no_idx1,no_idx2";
                    break;
                case 9:
                    percent = percent + bar.substring(18, 20) + bar.substring(18, 20);
                    query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='9' Or(no_idx1='10' and no_idx2 ='5') order by no_idx1,no_idx2";
                    break;
                default:
                    // Indices without a case, such as 3 and 4 from the callers, add no scores and
                    // no OR rows, so percent is used as passed.
                    query = "select * from jami_graph where no_eng='sangbi3' and no_idx1='" + no_idx + "' order by no_idx2";
                    break;
            }
        }

        String result = "";
        Cursor c = getDatabase().rawQuery(query, null);
        if (c != null)
        {
            int col_bar_text1 = c.getColumnIndex("bar_text1");
            int col_bar_text2 = c.getColumnIndex("bar_text2");
            int col_bar_text3 = c.getColumnIndex("bar_text3");
            int row = 0;
            // row counts every returned row, including those skipped for the other sex, so row r
            // always reads characters 2r..2r+1. More rows than scores throws
            // StringIndexOutOfBoundsException.
            while (c.moveToNext())
            {
                int pos = row * 2;
                int value = Integer.parseInt(percent.substring(pos, pos + 2));

                // 남자는 짝수 행, 여자는 홀수 행의 문구를 사용
                if ((sex.equals("M") && row % 2 == 0) || (sex.equals("F") && row % 2 == 1))
                {
                    String text;
                    // Score bands: "85" picks bar_text1, "72" picks bar_text2, and "65" picks
                    // bar_text3.
                    if (value >= 80) text = c.getString(col_bar_text1);
                    else if (value >= 70) text = c.getString(col_bar_text2);
                    else text = c.getString(col_bar_text3);
                    result = result + text + "\n\n";
                }
                row++;
            }
            c.close();
        }

        return result;
    }

    /**
     * Returns three club_dash texts for the given star and palace indices. Only "M" reads columns
     * a, c and e; any other sex reads b, d and f. Entries stay null when no row matches.
     */
    private String[] getClubTexts(String sex, int jami, int myunggung)
    {
        String [] texts = new String[3];
        Cursor c = getDatabase().rawQuery(" select * from club_dash where jami='"+jami+"'  and myunggung='"+myunggung+"' ", null);
        if(c != null)
        {
            int col_saju_a = c.getColumnIndex("saju_a");
            int col_saju_c = c.getColumnIndex("saju_c");
            int col_saju_e = c.getColumnIndex("saju_e");
            int col_saju_b = c.getColumnIndex("saju_b");
            int col_saju_d = c.getColumnIndex("saju_d");
            int col_saju_f = c.getColumnIndex("saju_f");

            if(c.moveToFirst())
            {
                if(sex.equals("M")){
                    texts[0] = c.getString(col_saju_a);
                    texts[1] = c.getString(col_saju_c);
                    texts[2] = c.getString(col_saju_e);
                }else{
                    texts[0] = c.getString(col_saju_b);
                    texts[1] = c.getString(col_saju_d);
                    texts[2] = c.getString(col_saju_f);
                }
            }
            c.close();
        }

        return texts;
    }

    /**
     * Splits by position with no validation: "19900315" gives {"1990", "03", "15"}. The day is
     * everything from index 6, and a string shorter than six characters throws.
     */
    public String[] setDateSplit(String who) //  yyyyMMdd
    {
        String date[] = new String[3];

        String year  = who.substring(0, 4);
        String month = who.substring(4, 6);
        String day   = who.substring(6);

        date[0] = year;
        date[1] = month;
        date[2] = day;

        return date;
    }

    public String setReplaceStr(String str)
    {
        // Order matters: the literal backslash-r-backslash-n text is replaced before the plain
        // backslash-n text, otherwise a stray literal backslash-r would remain before each new
        // line. A null input throws NullPointerException.
        String resultStr = str;

        // 줄바꿈 문자 변환, 글꼴 태그 제거
        resultStr = resultStr.replaceAll("\\\\r\\\\n", "\n");
        resultStr = resultStr.replaceAll("\\\\n", "\n");
        // Only this exact opening tag is removed, so tags with other attributes stay; both closing
        // forms are removed.
        resultStr = resultStr.replaceAll("<font color=0064cb>", "");
        resultStr = resultStr.replaceAll("</font>", "");
        resultStr = resultStr.replaceAll("</ font>", "");

        return resultStr;
    }

    /**
     * Looks up mansedata by year + month + day joined without separators, matched against no for
     * "solar" or umdate for any other value. LIMIT 1 with the number ordering picks the lowest
     * number among rows sharing a date when yun is "0", and the highest otherwise. Returns nine
     * strings, which stay null when no row matches. Slot 0 is "Error" only if the cursor is null,
     * and any exception returns null instead of an array.
     */
    public String[] FnManSeData(String year, String month, String day, String solunar, String yun) {

        try {

            String mansecallno=null;
            String year_h=null;
            String year_e=null;
            String month_h=null;
            String month_e=null;
            String day_h=null;
            String day_e=null;
            String umdate=null;
            String number=null;

            String qu = year + month + day;

            StringBuilder sb;
            if(solunar.equals("solar")){
                sb = new StringBuilder();
                sb.append("no=?");
            }else{
                sb = new StringBuilder();
                sb.append("umdate=?");
            }
            String we = sb.toString();

            if(yun.equals("0")){
                sb = new StringBuilder();
                sb.append(we);
                sb.append(" ORDER BY number ASC");
                we = sb.toString();
            }else{
                sb = new StringBuilder();
                sb.append(we);
                sb.append(" ORDER BY number DESC");
                we = sb.toString();
            }

            sb = new StringBuilder();
            sb.append(" SELECT no,year_h,year_e,month_h,month_e,day_h,day_e,umdate,number FROM mansedata WHERE ");
            sb.append(we);
            sb.append(" LIMIT 1");
            String query = sb.toString();

            Cursor manTBL = getDatabase().rawQuery(query, new String[]{qu});
            if(manTBL != null)
            {
                int colMansecallno = manTBL.getColumnIndex("no");
                int colyear_h = manTBL.getColumnIndex("year_h");
                int colyear_e = manTBL.getColumnIndex("year_e");
                int colmonth_h = manTBL.getColumnIndex("month_h");
                int colmonth_e = manTBL.getColumnIndex("month_e");
                int colday_h = manTBL.getColumnIndex("day_h");
                int colday_e = manTBL.getColumnIndex("day_e");
                int columdate = manTBL.getColumnIndex("umdate");
                int colnumber = manTBL.getColumnIndex("number");

                if(manTBL.moveToFirst())
                {
                    mansecallno  = Integer.toString(manTBL.getInt( colMansecallno ));
                    year_h = manTBL.getString( colyear_h );
                    year_e = manTBL.getString( colyear_e );
                    month_h = manTBL.getString( colmonth_h );
                    month_e = manTBL.getString( colmonth_e );
                    day_h = manTBL.getString( colday_h );
                    day_e = manTBL.getString( colday_e );
                    umdate = manTBL.getString( columdate );
                    number = Integer.toString(manTBL.getInt( colnumber ));
                }
                manTBL.close();
            }else{
                mansecallno = "Error";
            }

            String data[] = { mansecallno, year_h, year_e, month_h,month_e,day_h,day_e,umdate,number};

            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps birth time to a period index "0".."11". intTime puts "1" before zero-padded HHmm so
     * midnight keeps its digits: hour "7" and minute "5" give 10705. num in 19803..22501 uses
     * periods ending on odd hours, inclusive; any other num uses half-hour starts. So 07:05 is "4"
     * in the first scheme and "3" in the second. A time after the last period, such as 23:45,
     * matches nothing and keeps "0".
     */
    private String getSijin(String num, String f_hour, String f_min) {

        String sijin="0";//자(00~01), 축(01~03), 인(03~05), 묘(05~07), 진(07~09), 사(09~11), 오(11~13), 미(13~15), 신(15~17), 유(17~19), 술(19~21), 해(21~23)

        int intTime = Integer.parseInt("1"+(f_hour.length()<2 ? "0"+f_hour : f_hour)+(f_min.length()<2 ? "0"+f_min : f_min));

        if(Integer.parseInt(num) >= 19803 && Integer.parseInt(num) <= 22501){ // 정시 기준 구간
            if(intTime >= 10000 && intTime <= 10100)      sijin="0";           // 자
            else if(intTime > 10100 && intTime <= 10300)  sijin="1";           // 축
            else if(intTime > 10300 && intTime <= 10500)  sijin="2";           // 인
            else if(intTime > 10500 && intTime <= 10700)  sijin="3";           // 묘
            else if(intTime > 10700 && intTime <= 10900)  sijin="4";           // 진
            else if(intTime > 10900 && intTime <= 11100)  sijin="5";           // 사
            else if(intTime > 11100 && intTime <= 11300)  sijin="6";           // 오
            else if(intTime > 11300 && intTime <= 11500)  sijin="7";           // 미
            else if(intTime > 11500 && intTime <= 11700)  sijin="8";           // 신
            else if(intTime > 11700 && intTime <= 11900)  sijin="9";           // 유
            else if(intTime > 11900 && intTime <= 12100)  sijin="10";          // 술
            else if(intTime > 12100 && intTime <= 12300)  sijin="11";          // 해
        }else {  // 30분 기준 구간
            if(intTime >= 10000 && intTime < 10130)       sijin="0";           // 자
            else if(intTime >= 10130 && intTime < 10330)  sijin="1";           // 축
            else if(intTime >= 10330 && intTime < 10530)  sijin="2";           // 인
            else if(intTime >= 10530 && intTime < 10730)  sijin="3";           // 묘
            else if(intTime >= 10730 && intTime < 10930)  sijin="4";           // 진
            else if(intTime >= 10930 && intTime < 11130)  sijin="5";           // 사
            else if(intTime >= 11130 && intTime < 11330)  sijin="6";           // 오
            else if(intTime >= 11330 && intTime < 11530)  sijin="7";           // 미
            else if(intTime >= 11530 && intTime < 11730)  sijin="8";           // 신
            else if(intTime >= 11730 && intTime < 11930)  sijin="9";           // 유
            else if(intTime >= 11930 && intTime < 12130)  sijin="10";          // 술
            else if(intTime >= 12130 && intTime < 12330)  sijin="11";          // 해
        }

        return sijin;
    }

    /**
     * Converts a code to a stem character (type "H", letters A..J) or a branch character (other
     * types, "01".."12"). When B parses below 30, both tables shift one place: "A" gives 癸 instead
     * of 甲, and "01" gives 丑 instead of 寅. Unmatched codes return empty, and a non-numeric B
     * throws.
     */
    private String getHE(String type, String A, String B)
    {
        String result="";

        int B_length = Integer.parseInt(B);
        if(B_length < 30)
        {
            if(type.equals("H"))
            {
                if(A.equals("C")) result="乙";
                if(A.equals("D")) result="丙";
                if(A.equals("E")) result="丁";
                if(A.equals("F")) result="戊";
                if(A.equals("G")) result="己";
                if(A.equals("H")) result="庚";
                if(A.equals("I")) result="辛";
                if(A.equals("J")) result="壬";
                if(A.equals("A")) result="癸";
                if(A.equals("B")) result="甲";
            }
            else
            {
                if(A.equals("01")) result="丑";
                if(A.equals("02")) result="寅";
                if(A.equals("03")) result="卯";
                if(A.equals("04")) result="辰";
                if(A.equals("05")) result="巳";
                if(A.equals("06")) result="午";
                if(A.equals("07")) result="未";
                if(A.equals("08")) result="申";
                if(A.equals("09")) result="酉";
                if(A.equals("10")) result="戌";
                if(A.equals("11")) result="亥";
                if(A.equals("12")) result="子";
            }
        }
        else
        {
            if(type.equals("H"))
            {
                if(A.equals("A")) result="甲";
                if(A.equals("B")) result="乙";
                if(A.equals("C")) result="丙";
                if(A.equals("D")) result="丁";
                if(A.equals("E")) result="戊";
                if(A.equals("F")) result="己";
                if(A.equals("G")) result="庚";
                if(A.equals("H")) result="辛";
                if(A.equals("I")) result="壬";
                if(A.equals("J")) result="癸";
            }
            else
            {
                if(A.equals("01")) result="寅";
                if(A.equals("02")) result="卯";
                if(A.equals("03")) result="辰";
                if(A.equals("04")) result="巳";
                if(A.equals("05")) result="午";
                if(A.equals("06")) result="未";
                if(A.equals("07")) result="申";
                if(A.equals("08")) result="酉";
                if(A.equals("09")) result="戌";
                if(A.equals("10")) result="亥";
                if(A.equals("11")) result="子";
                if(A.equals("12")) result="丑";
            }
        }

        return result;
    }

    /**
     * Builds the 10-by-12 [stem][branch] grid used by getTraditionalGunghap.
     */
    private String[][] getOhangArray()
    {
        String [][] result = new String [10][12];

        String [] tmpStr = {"4", "6", "3", "5", "4", "6", "2", "5", "4", "3",
                "2", "5", "6", "3", "2", "4", "6", "3", "5", "4",
                "6", "2", "5", "4", "3", "2", "5", "6", "3", "2"};

        // Pre-fills rows 0..8, columns 0..10 with "0"; cells outside those bounds start null.
        for(int i=0;i<9;i++)
        {
            for(int j=0;j<11;j++)
            {
                result[i][j] = "0";
            }
        }

        // 짝수 칸과 그 대각선 다음 칸에 같은 값을 채운다
        int my		= 0;
        int myo		= 0;
        // Row advances by 2 mod 10 and column by 2 mod 12. Because 5 and 6 share no factor, the 30
        // steps visit each even-row, even-column cell once, and each step also writes the next
        // diagonal cell. That fills the 60 cells whose row and column share parity, which covers
        // every stem-branch pair of the 60-day cycle. Example: step 0 sets [0][0] and [1][1] to
        // "4", and step 5 sets [0][10] and [1][11] to "6".
        for(int i=0;i<30;i++)
        {
            result[my][myo] = tmpStr[i];
            result[my+1][myo+1] = tmpStr[i];
            my+=2;
            myo+=2;

            my = my % 10;
            myo = myo % 12;
        }

        return result;
    }

    /**
     * Pads a one-digit index, reads inter_a, and maps A/B to 목, C/D to 화, E/F to 토, G/H to 금 and
     * I/J to 수. Any other value, including empty when no row matches, is returned unchanged.
     */
    private String getOhengDayH(String lemon)
    {
        String query = " SELECT * FROM lemontointerlife WHERE lemon='"+(lemon.length() == 1 ? "0"+lemon : lemon)+"'";
        Cursor c = getDatabase().rawQuery(query, null);
        String inter_a = "";
        if(c != null)
        {
            int col_inter_a = c.getColumnIndex("inter_a");
            if(c.moveToFirst())
            {
                inter_a = c.getString(col_inter_a);
            }
            c.close();
        }

        if(inter_a.equals("A") || inter_a.equals("B")) return "목";
        if(inter_a.equals("C") || inter_a.equals("D")) return "화";
        if(inter_a.equals("E") || inter_a.equals("F")) return "토";
        if(inter_a.equals("G") || inter_a.equals("H")) return "금";
        if(inter_a.equals("I") || inter_a.equals("J")) return "수";

        return inter_a;
    }

    /**
     * First Hangul character to stem 0..9; an unmatched character gives 0, the same as 갑.
     */
    private int getRsGanjiToDayGan(String day) {
        int one_gan=0;

        if (day.substring(0,1).equals( "갑" ) ) { one_gan = 0; }
        else if (day.substring(0,1).equals( "을" ) ) { one_gan = 1;  }
        else if (day.substring(0,1).equals( "병" ) ) { one_gan = 2;  }
        else if (day.substring(0,1).equals( "정" ) ) { one_gan = 3;  }
        else if (day.substring(0,1).equals( "무" ) ) { one_gan = 4;  }
        else if (day.substring(0,1).equals( "기" ) ) { one_gan = 5;  }
        else if (day.substring(0,1).equals( "경" ) ) { one_gan = 6;  }
        else if (day.substring(0,1).equals( "신" ) ) { one_gan = 7;  }
        else if (day.substring(0,1).equals( "임" ) ) { one_gan = 8;  }
        else if (day.substring(0,1).equals( "계" ) ) { one_gan = 9;  }

        return one_gan;
    }

    /**
     * Second character to branch 0..11. 신 means branch 8 here but stem 7 in first position. An
     * unmatched character gives 0.
     */
    private int getRsGanjiToDayJi(String day) {
        int one_jii=0;

        if (day.substring(1,2).equals( "자" ) ) { one_jii = 0;  }
        else if (day.substring(1,2).equals( "축" ) ) { one_jii = 1;  }
        else if (day.substring(1,2).equals( "인" ) ) { one_jii = 2;  }
        else if (day.substring(1,2).equals( "묘" ) ) { one_jii = 3;  }
        else if (day.substring(1,2).equals( "진" ) ) { one_jii = 4;  }
        else if (day.substring(1,2).equals( "사" ) ) { one_jii = 5;  }
        else if (day.substring(1,2).equals( "오" ) ) { one_jii = 6;  }
        else if (day.substring(1,2).equals( "미" ) ) { one_jii = 7;  }
        else if (day.substring(1,2).equals( "신" ) ) { one_jii = 8;  }
        else if (day.substring(1,2).equals( "유" ) ) { one_jii = 9;  }
        else if (day.substring(1,2).equals( "술" ) ) { one_jii = 10; }
        else if (day.substring(1,2).equals( "해" ) ) { one_jii = 11; }

        return one_jii;
    }

    private String getDDIToHan(String val) {

        //11	자	쥐띠
        //12	축	소띠
        //01	인	호랑이띠
        //02	묘	토끼띠
        //03	진	용띠
        //04	사	뱀띠
        //05	오	말띠
        //06	미	양띠
        //07	신	원숭이띠
        //08	유	닭띠
        //09	술	개띠
        //10	해	돼지띠

        String han="";

        // Any code not listed returns an empty string.
        if(val.equals("11"))      han = "쥐띠";
        else if(val.equals("12")) han = "소띠";
        else if(val.equals("01")) han = "호랑이띠";
        else if(val.equals("02")) han = "토끼띠";
        else if(val.equals("03")) han = "용띠";
        else if(val.equals("04")) han = "뱀띠";
        else if(val.equals("05")) han = "말띠";
        else if(val.equals("06")) han = "양띠";
        else if(val.equals("07")) han = "원숭이띠";
        else if(val.equals("08")) han = "닭띠";
        else if(val.equals("09")) han = "개띠";
        else if(val.equals("10")) han = "돼지띠";

        return han;
    }

    /**
     * For years after 2044 the difference turns negative, get_ST gives 0, and the result is 1.
     */
    private int get_SKY_GAN(String yy)
    {
        int result=0;

        yy = Integer.toString(2044-Integer.parseInt(yy));
        result = get_ST(10, Integer.parseInt(yy));
        result++;

        return result;
    }

    /**
     * a and b hold the same value, so c is just month - sijin wrapped by 12. For months 1..12 and
     * sijin 1..12 the result is 3..14.
     */
    private int get_EXPERT_ROYAL(String month, int sijin)
    {
        int result=0,a=0,b=0,c=0,d=0;

        a = Integer.parseInt(month)-sijin;
        b = Integer.parseInt(month)-sijin;
        c = a<0 ? b+12 : a;
        d = c+3;
        result = d;

        return result;
    }

    /**
     * Pairs h with its odd/even partner as digits: h 3 or 4 gives "34", and 11 or 12 gives "1112".
     * The stem term gan + (gan ± 5) adds 7, 9, 11, 13 or 15, the same for stems five apart.
     */
    private int get_FIVE_ELEMENTS_NATION(int h, int gan)
    {
        // h 가 속한 (홀수, 짝수) 쌍을 이어 붙인 값
        String pair;
        if(h % 2 != 0)
        {
            pair = Integer.toString(h) + Integer.toString(h + 1);
        }
        else
        {
            pair = Integer.toString(h - 1) + Integer.toString(h);
        }

        // Example: gan 7 and h 3 give 7 + 2 + 34 = 43, which maps to 5. Gan 1 and h 12 give 1 + 6
        // + 1112 = 1119, which maps to 6.
        int key = gan + (gan > 5 ? gan - 5 : gan + 5) + Integer.parseInt(pair);

        String [] table = {"19,2", "21,6", "23,5", "25,3", "27,4", "41,6", "43,5", "45,3", "47,4", "49,2", "63,3", "65,4",
                "67,2", "69,6", "71,5", "85,5", "87,3", "89,4", "91,2", "93,6", "917,4", "919,2", "921,6", "923,5",
                "925,3", "1119,6", "1121,5", "1123,3", "1125,4", "1127,2"};

        int result = 0;
        // Linear search comparing the key as a decimal string; 0 is returned if nothing matches.
        for(int i=0;i<30;i++)
        {
            String [] parts = table[i].split(",");
            if(parts[0].equals(Integer.toString(key)))
            {
                result = Integer.parseInt(parts[1]);
                break;
            }
        }

        return result;
    }

    /**
     * Stem character to 0..9 when type is "1"; any other type or character gives 0.
     */
    private int get_GAN_RETURN(String gan, String type)
    {
        int result = 0;

        if(type.equals("1"))
        {
            if(gan.equals("甲")) result = 0;
            else if(gan.equals("乙")) result = 1;
            else if(gan.equals("丙")) result = 2;
            else if(gan.equals("丁")) result = 3;
            else if(gan.equals("戊")) result = 4;
            else if(gan.equals("己")) result = 5;
            else if(gan.equals("庚")) result = 6;
            else if(gan.equals("辛")) result = 7;
            else if(gan.equals("壬")) result = 8;
            else if(gan.equals("癸")) result = 9;
        }

        return result;
    }

    /**
     * With type "2", returns branch 0..11 and stores its weight in ji_point; 子 keeps the default
     * index 0. Other types or characters return 0 and leave ji_point unchanged.
     */
    private int get_JI_RETURN(String ji, String type)
    {
        int result = 0;

        if(type.equals("2"))
        {
            if(ji.equals("子"))      { ji_point = 1.0; }
            else if(ji.equals("丑")) { ji_point = 0.1; result = 1; }
            else if(ji.equals("寅")) { ji_point = 0.7; result = 2; }
            else if(ji.equals("卯")) { ji_point = 0.5; result = 3; }
            else if(ji.equals("辰")) { ji_point = 0.6; result = 4; }
            else if(ji.equals("巳")) { ji_point = 0.9; result = 5; }
            else if(ji.equals("午")) { ji_point = 1.2; result = 6; }
            else if(ji.equals("未")) { ji_point = 0.8; result = 7; }
            else if(ji.equals("申")) { ji_point = 0.2; result = 8; }
            else if(ji.equals("酉")) { ji_point = 0.4; result = 9; }
            else if(ji.equals("戌")) { ji_point = 0.3; result = 10; }
            else if(ji.equals("亥")) { ji_point = 1.1; result = 11; }
        }

        return result;
    }

    /**
     * Places a value on 1..12 from the day number and divisor e8 (2..6 from
     * get_FIVE_ELEMENTS_NATION). An exactly divisible day takes quotient + 2. Otherwise u3 = e8 -
     * remainder, and the rounded-up quotient gets -u3 + 2 when u3 is odd or +u3 + 2 when even.
     * Examples: day 6 with e8 3 gives 2 + 2 = 4; day 10 with e8 3 gives u3 2 and u1 4, so 4 + 2 +
     * 2 = 8.
     */
    private int get_NORTH_STAR(String num, int e8)
    {
        int ae,v1;
        int u1,u2,u3;
        int s1,s2;
        int wh,my;

        ae = Integer.parseInt(num);
        v1 = ae%e8;
        u1=0;
        s1=0;
        // For positive day numbers v1 is never negative, so this branch means exact division.
        if(v1<1)
        {
            u1 = ae/e8;
            u2 = u1+2;
            u3 = u2>12 ? u1-10 : u2;
            s1=u3;
        }
        else
        {
            u3 = e8-v1;
            u1 = (ae/e8)+1;
            u2 = u3%2;
            wh = u2%2;
            if(wh==1)
            {
                s2 = u1-u3+2;
                my = s2<1 ? s2+12 : s2;
                s1=my;
            }
            else
            {
                s2 = u1+u3;
                s1 = s2+2;
                s1 = s1>12 ? s2-10 : s1;
            }
        }

        // Values above 12 wrap and an exact 12 passes through 0 back to 12: 14 becomes 2 and 12
        // stays 12.
        s1 = s1%12;
        s1 = s1>=1 ? s1 : 12;

        return s1;
    }

    /**
     * Returns the umdate with the highest number among rows whose umdate sorts before val ("m"),
     * or with the lowest number among rows after it (any other m_pm). Returns empty when none
     * exists.
     */
    private String getDate(String val, String m_pm)
    {
        String result = "";

        StringBuilder sb;
        String pm;
        if(m_pm.equals("m")){
            sb = new StringBuilder();
            sb.append(" SELECT umdate FROM mansedata WHERE umdate < ?");
            sb.append(" ORDER BY number DESC LIMIT 1 ");
            pm = sb.toString();
        }else{
            sb = new StringBuilder();
            sb.append(" SELECT umdate FROM mansedata WHERE umdate > ?");
            sb.append(" ORDER BY number ASC LIMIT 1 ");
            pm = sb.toString();
        }

        Cursor c = getDatabase().rawQuery(pm, new String[]{val});
        if(c != null)
        {
            int col_date = c.getColumnIndex("umdate");

            if(c.moveToFirst())
            {
                result = c.getString( col_date );
            }
            c.close();
        }

        return result;
    }

    /**
     * Returns a - (b mod a), but 0 when the remainder is 0 or negative. Example: a 10 with b 54
     * gives 6; with b 50 it gives 0.
     */
    private int get_ST(int a, int b)
    {
        int result=0;

        result = b%a;
        result = a - (result<1 ? a : result);

        return result;
    }

}
