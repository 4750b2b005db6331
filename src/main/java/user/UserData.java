/*
 * Holds one user's record, set in full by a single positional constructor and never changed
 * afterwards, as there are no setters. Getters cover the id, the birth input, sex, the time
 * fields, the day pillar and both dates; the year and month pillar parts, f_timeset and f_flag are
 * carried through serialization with no getter here. Gson stores fields under their Java names, so
 * renaming one makes values already saved in prefs read back as null or 0. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so changing fields breaks
 * reading older serialized copies.
 */
package user;

import java.io.Serializable;

/**
 * One user row of the manse user table: name, birth date and time as entered, the solar/lunar and
 * leap-month flags, sex, the year, month, day and hour pillars (stems A-J, branches 01-12) and the
 * birth date in both calendars as yyyyMMdd. Travels as a Serializable extra and as Gson in prefs.
 */
public class UserData implements Serializable {

    private int id;
    private String f_name;
    private String f_birthdate;
    private String f_birthtime;
    private String f_solunar;
    private String f_youn;
    private String f_sex;
    private String f_year;
    private String f_month;
    private String f_day;
    private String f_hour;
    private String f_min;
    private String f_year_h;
    private String f_year_e;
    private String f_month_h;
    private String f_month_e;
    private String f_day_h;
    private String f_day_e;
    private String f_timeset;
    private String f_lunardate;
    private String f_solardate;
    /**
     * An int, so it has no null state even when the source value is missing.
     */
    private int f_flag;

    /**
     * Arguments are taken in field order; because nearly all are Strings, the compiler cannot
     * catch two swapped neighbours, so callers must keep this order exactly.
     */
    public UserData(int id, String f_name, String f_birthdate, String f_birthtime,
                    String f_solunar, String f_youn, String f_sex, String f_year, String f_month,
                    String f_day, String f_hour, String f_min, String f_year_h, String f_year_e,
                    String f_month_h, String f_month_e, String f_day_h, String f_day_e,
                    String f_timeset, String f_lunardate, String f_solardate, int f_flag) {
        this.id = id;
        this.f_name = f_name;
        this.f_birthdate = f_birthdate;
        this.f_birthtime = f_birthtime;
        this.f_solunar = f_solunar;
        this.f_youn = f_youn;
        this.f_sex = f_sex;
        this.f_year = f_year;
        this.f_month = f_month;
        this.f_day = f_day;
        this.f_hour = f_hour;
        this.f_min = f_min;
        this.f_year_h = f_year_h;
        this.f_year_e = f_year_e;
        this.f_month_h = f_month_h;
        this.f_month_e = f_month_e;
        this.f_day_h = f_day_h;
        this.f_day_e = f_day_e;
        this.f_timeset = f_timeset;
        this.f_lunardate = f_lunardate;
        this.f_solardate = f_solardate;
        this.f_flag = f_flag;
    }

    public int getId() {
        return id;
    }

    public String getF_name() {
        return f_name;
    }

    public String getF_birthdate() {
        return f_birthdate;
    }

    public String getF_birthtime() {
        return f_birthtime;
    }

    public String getF_solunar() {
        return f_solunar;
    }

    public String getF_youn() {
        return f_youn;
    }

    public String getF_sex() {
        return f_sex;
    }

    public String getF_year() {
        return f_year;
    }

    public String getF_month() {
        return f_month;
    }

    public String getF_day() {
        return f_day;
    }

    public String getF_hour() {
        return f_hour;
    }

    public String getF_min() {
        return f_min;
    }

    public String getF_day_h() {
        return f_day_h;
    }

    public String getF_day_e() {
        return f_day_e;
    }

    public String getF_lunardate() {
        return f_lunardate;
    }

    public String getF_solardate() {
        return f_solardate;
    }
}
