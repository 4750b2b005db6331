/*
 * Stand-in for the weather side of the app's backend (the KMA short-range, mid-range and UV
 * forecasts and the AirKorea station readings it relays). Values are computed from the grid,
 * region or station in the request and from the current local time: a seasonal mean temperature,
 * shifted south by grid row, with a daily swing; sky and precipitation seeded per place and
 * six-hour block. The answers use the list formats the app's weather screens parse.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class WeatherValues {

    private static final double[] MONTH_MEAN = {-2.4, 0.4, 5.7, 12.5, 17.8, 22.2, 24.9, 25.7, 21.2, 14.8, 7.2, 0.4};
    private static final int[] UV_PEAK = {2, 3, 5, 7, 8, 9, 9, 9, 7, 5, 3, 2};
    private static final String[] PTY_CODE = {"db00", "db09", "db13", "db11", "db08", "db10", "db13", "db12"};
    private static final String[] PTY_KOR = {"없음", "비", "비/눈", "눈", "소나기", "빗방울", "빗방울/눈날림", "눈날림"};
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MMDD = DateTimeFormatter.ofPattern("MMdd");

    private final LocalDateTime now;

    WeatherValues(LocalDateTime now) {
        this.now = now;
    }

    /** A generator seeded by a key and a time bucket; the seed is mixed so neighbouring buckets differ. */
    private static Random rnd(String key, long bucket) {
        long z = key.hashCode() * 0x9E3779B97F4A7C15L + bucket * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return new Random(z ^ (z >>> 31));
    }

    private static String fmt(String pattern, double value) {
        return String.format(Locale.ROOT, pattern, value);
    }

    private static String join(List<String> values) {
        return String.join(",", values);
    }

    private static double dayMean(int ny, LocalDate day) {
        double mean = MONTH_MEAN[day.getMonthValue() - 1] + (127 - ny) * 0.05;
        return mean + rnd("mean" + ny, day.toEpochDay()).nextDouble() * 4 - 2;
    }

    /** Coldest near 03 h, warmest near 15 h, four degrees either side of the day's mean. */
    private static double temp(int ny, LocalDateTime t) {
        return dayMean(ny, t.toLocalDate()) + 4 * Math.cos((t.getHour() - 15) / 24.0 * 2 * Math.PI);
    }

    private static long block(LocalDateTime t) {
        return t.toLocalDate().toEpochDay() * 4 + t.getHour() / 6;
    }

    /** KMA sky code: 1 clear, 3 mostly cloudy, 4 overcast. */
    private static int sky(int nx, int ny, LocalDateTime t) {
        int r = rnd("sky" + nx + "/" + ny, block(t)).nextInt(10);
        return r < 4 ? 1 : r < 7 ? 3 : 4;
    }

    /** KMA precipitation code: 0 none, 1 rain, 2 rain and snow, 3 snow, 4 shower; only under overcast. */
    private static int pty(int nx, int ny, LocalDateTime t) {
        if (sky(nx, ny, t) != 4) return 0;
        int r = rnd("pty" + nx + "/" + ny, block(t)).nextInt(10);
        if (r < 5) return 0;
        double c = temp(ny, t);
        return c < 0 ? 3 : c < 2 ? 2 : r < 8 ? 1 : 4;
    }

    private static boolean night(int hour) {
        return hour >= 18 || hour < 6;
    }

    /** Drawable name of the weather at that hour, the one the daily rows show. */
    private static String icon(int nx, int ny, LocalDateTime t) {
        int p = pty(nx, ny, t);
        if (p != 0) return PTY_CODE[p];
        int s = sky(nx, ny, t);
        return s == 1 ? "db01" : s == 3 ? "db05" : "db07";
    }

    private static int pop(int nx, int ny, LocalDateTime t) {
        int base = pty(nx, ny, t) != 0 ? 60 : sky(nx, ny, t) == 4 ? 30 : sky(nx, ny, t) == 3 ? 20 : 0;
        return base + rnd("pop" + nx + "/" + ny, block(t)).nextInt(4) * 10;
    }

    private static int reh(int nx, int ny, LocalDateTime t) {
        return 40 + rnd("reh" + nx + "/" + ny, t.toLocalDate().toEpochDay() * 24 + t.getHour()).nextInt(30)
                + (pty(nx, ny, t) != 0 ? 25 : 0);
    }

    private LocalDateTime hour() {
        return now.withMinute(0).withSecond(0).withNano(0);
    }

    /** getVilageFcst20: three-hour steps from the next step to 21 h of the day after tomorrow. */
    List<Map<String, String>> vilage(int nx, int ny) {
        List<String> pty = new ArrayList<>(), sky = new ArrayList<>(), t3h = new ArrayList<>(), reh = new ArrayList<>(),
                pop = new ArrayList<>(), wsd = new ArrayList<>(), date = new ArrayList<>(), time = new ArrayList<>();
        LocalDateTime end = now.toLocalDate().plusDays(2).atTime(21, 0);
        LocalDateTime t = hour().withHour(0).plusHours((now.getHour() / 3 + 1) * 3L);
        for (; !t.isAfter(end); t = t.plusHours(3)) {
            pty.add(String.valueOf(pty(nx, ny, t)));
            sky.add(String.valueOf(sky(nx, ny, t)));
            t3h.add(String.valueOf(Math.round(temp(ny, t))));
            reh.add(String.valueOf(reh(nx, ny, t)));
            pop.add(String.valueOf(pop(nx, ny, t)));
            wsd.add(fmt("%.1f", 0.5 + rnd("wsd" + nx + "/" + ny, block(t)).nextInt(45) / 10.0));
            date.add(t.format(MMDD));
            // Midnight is sent as hour "24" of the new day: the strip labels day changes there.
            time.add(t.getHour() == 0 ? "24" : String.format(Locale.ROOT, "%02d", t.getHour()));
        }
        List<String> tmn = new ArrayList<>(), tmx = new ArrayList<>();
        for (int d = 0; d < 3; d++) {
            double mean = dayMean(ny, now.toLocalDate().plusDays(d));
            tmn.add(fmt("%.1f", mean - 4));
            tmx.add(fmt("%.1f", mean + 4));
        }
        int issue = Math.max(2, (now.getHour() + 1) / 3 * 3 - 1);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("no", "1");
        m.put("nx", String.valueOf(nx));
        m.put("ny", String.valueOf(ny));
        m.put("pty", join(pty));
        m.put("sky", join(sky));
        m.put("t3h", join(t3h));
        m.put("reh", join(reh));
        m.put("pop", join(pop));
        m.put("wsd", join(wsd));
        m.put("tmn", join(tmn));
        m.put("tmx", join(tmx));
        m.put("fcstdate", join(date));
        m.put("fcsttime", join(time));
        m.put("baseDate", now.toLocalDate().format(YMD));
        m.put("basetime", String.format(Locale.ROOT, "%02d00", issue));
        return List.of(m);
    }

    /** getUltraSrtFcst20: the next six hours, with drawable codes and Korean labels. */
    List<Map<String, String>> ultraSrtFcst(int nx, int ny) {
        List<String> t1h = new ArrayList<>(), reh = new ArrayList<>(), pty = new ArrayList<>(), ptyKor = new ArrayList<>(),
                sky = new ArrayList<>(), skyKor = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            LocalDateTime t = hour().plusHours(i);
            int p = pty(nx, ny, t), s = sky(nx, ny, t);
            t1h.add(String.valueOf(Math.round(temp(ny, t))));
            reh.add(String.valueOf(reh(nx, ny, t)));
            // The pty method yields only codes 0 to 4, so the last three entries of PTY_CODE and
            // PTY_KOR never appear here. KMA's ultra-short forecast reports 5 to 7 (raindrops and
            // snow flurries) and not 4.
            pty.add(PTY_CODE[p]);
            ptyKor.add(PTY_KOR[p]);
            String n = night(t.getHour()) ? "_n" : "";
            sky.add(s == 1 ? "db01" + n : s == 3 ? "db05" + n : "db07");
            skyKor.add(s == 1 ? "맑음" : s == 3 ? "구름많음" : "흐림");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("T1H", join(t1h));
        m.put("REH", join(reh));
        m.put("PTY", join(pty));
        m.put("PTYKOR", join(ptyKor));
        m.put("SKY", join(sky));
        m.put("SKYKOR", join(skyKor));
        m.put("NXNY", nx + "," + ny);
        m.put("BASEDATE", now.toLocalDate().format(YMD));
        m.put("BASETIME", String.format(Locale.ROOT, "%02d30", now.getHour()));
        return List.of(m);
    }

    /** getUltraSrtNcst20: the reading of the current hour. */
    List<Map<String, String>> ultraSrtNcst(int nx, int ny) {
        LocalDateTime t = hour();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("T1H", fmt("%.1f", temp(ny, now)));
        m.put("REH", String.valueOf(reh(nx, ny, t)));
        m.put("PTY", String.valueOf(pty(nx, ny, t)));
        m.put("NXNY", nx + "," + ny);
        m.put("BASEDATE", now.toLocalDate().format(YMD));
        m.put("BASETIME", String.format(Locale.ROOT, "%02d00", now.getHour()));
        return List.of(m);
    }

    /** getLandFcst20: morning and afternoon of tomorrow and the day after, in AM,PM,AM,PM order. */
    List<Map<String, String>> landFcst(String regId, int nx, int ny) {
        List<String> tw = new ArrayList<>(), ta = new ArrayList<>(), ef = new ArrayList<>(), rnyn = new ArrayList<>(),
                rnst = new ArrayList<>();
        for (int d = 1; d <= 2; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            for (int h : new int[]{9, 15}) {
                LocalDateTime t = day.atTime(h, 0);
                tw.add(icon(nx, ny, t));
                ef.add(String.valueOf(sky(nx, ny, t)));
                rnyn.add(String.valueOf(pty(nx, ny, t)));
                rnst.add(String.valueOf(pop(nx, ny, t)));
            }
            ta.add(String.valueOf(Math.round(dayMean(ny, day) - 4)));
            ta.add(String.valueOf(Math.round(dayMean(ny, day) + 4)));
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("EF", join(ef));
        m.put("TA", join(ta));
        m.put("TW", join(tw));
        m.put("RNYN", join(rnyn));
        m.put("RNST", join(rnst));
        m.put("REGID", regId);
        m.put("ANNOUNCETIME", now.toLocalDate().format(YMD) + (now.getHour() < 17 ? "0500" : "1700"));
        return List.of(m);
    }

    private String tmfc() {
        return now.toLocalDate().format(YMD) + (now.getHour() < 18 ? "0600" : "1800");
    }

    /** getMidLandFcst20: days +3 to +7. */
    List<Map<String, String>> midLandFcst(String regId, int nx, int ny) {
        List<String> am = new ArrayList<>(), pm = new ArrayList<>(), rnAm = new ArrayList<>(), rnPm = new ArrayList<>();
        for (int d = 3; d <= 7; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            am.add(icon(nx, ny, day.atTime(9, 0)));
            pm.add(icon(nx, ny, day.atTime(15, 0)));
            rnAm.add(String.valueOf(pop(nx, ny, day.atTime(9, 0))));
            rnPm.add(String.valueOf(pop(nx, ny, day.atTime(15, 0))));
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("RNSTAM", join(rnAm));
        m.put("RNSTPM", join(rnPm));
        m.put("WFAM", join(am));
        m.put("WFPM", join(pm));
        m.put("REGID", regId);
        m.put("TMFC", tmfc());
        return List.of(m);
    }

    /** getMidTa20: lowest and highest of days +3 to +7. */
    List<Map<String, String>> midTa(String regId, int ny) {
        List<String> min = new ArrayList<>(), max = new ArrayList<>();
        for (int d = 3; d <= 7; d++) {
            double mean = dayMean(ny, now.toLocalDate().plusDays(d));
            min.add(String.valueOf(Math.round(mean - 4)));
            max.add(String.valueOf(Math.round(mean + 4)));
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("TAMIN", join(min));
        m.put("TAMAX", join(max));
        m.put("REGID", regId);
        m.put("TMFC", tmfc());
        return List.of(m);
    }

    private static String grade(double value, double... bounds) {
        int g = 1;
        while (g <= bounds.length && value > bounds[g - 1]) g++;
        return String.valueOf(g);
    }

    /** getMsrstnAcctoRltmMesureDnsty20: the station's reading of the current hour (grade 1 good .. 4 very bad). */
    List<Map<String, String>> fineDust(String station) {
        Random r = rnd("dust" + station, now.toLocalDate().toEpochDay() * 24 + now.getHour());
        int month = now.getMonthValue();
        int pm10 = 15 + r.nextInt(month >= 3 && month <= 5 ? 90 : 55);
        int pm25 = Math.max(3, pm10 * (35 + r.nextInt(25)) / 100);
        double o3 = 0.005 + r.nextInt(60) / 1000.0, no2 = 0.004 + r.nextInt(40) / 1000.0,
                co = 0.2 + r.nextInt(6) / 10.0, so2 = 0.001 + r.nextInt(5) / 1000.0;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("pm10Grade", grade(pm10, 30, 80, 150));
        m.put("pm10Value", String.valueOf(pm10));
        m.put("pm25Grade", grade(pm25, 15, 35, 75));
        m.put("pm25Value", String.valueOf(pm25));
        m.put("o3Grade", grade(o3, 0.03, 0.09, 0.15));
        m.put("o3Value", fmt("%.3f", o3));
        m.put("no2Grade", grade(no2, 0.03, 0.06, 0.2));
        m.put("no2Value", fmt("%.3f", no2));
        m.put("coGrade", grade(co, 2, 9, 15));
        m.put("coValue", fmt("%.1f", co));
        m.put("so2Grade", grade(so2, 0.02, 0.05, 0.15));
        m.put("so2Value", fmt("%.3f", so2));
        return List.of(m);
    }

    private static int uvMax(String rss, LocalDate day) {
        double cloud = 0.6 + rnd("uv" + rss, day.toEpochDay()).nextInt(5) / 10.0;
        return (int) Math.round(UV_PEAK[day.getMonthValue() - 1] * cloud);
    }

    /** getUVIdx20: the day's highest UV index for today and the next two days. */
    List<Map<String, String>> uv(String rss) {
        LocalDate day = now.toLocalDate();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", "A07");
        m.put("areaNo", rss);
        m.put("date", day.format(YMD) + String.format(Locale.ROOT, "%02d", now.getHour()));
        m.put("today", String.valueOf(uvMax(rss, day)));
        m.put("tomorrow", String.valueOf(uvMax(rss, day.plusDays(1))));
        m.put("theDayAfterTomorrow", String.valueOf(uvMax(rss, day.plusDays(2))));
        return List.of(m);
    }
}
