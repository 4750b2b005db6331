import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build-time generator of the prepared database that the app ships as the asset goodday.mp3
 * (copied to files/goodday.db by PreparedDbInitializer). Run by the Maven build before aapt:
 * java -cp icu4j.jar:sqlite-jdbc.jar PreparedDb.java DIR OUT, where DIR holds schema.sql,
 * texts.tsv and weatheradress.csv.
 *
 * The calendar tables (mansedata, manse, lemontointerlife) are computed here: Korean lunar dates
 * from ICU's DangiCalendar, solar terms from the sun's apparent longitude (class Sun below),
 * the day pillar by day count, the year pillar switching at 입춘 and the month pillar at each 절.
 * The text tables come from texts.tsv (its header says how a row line expands).
 */
public class PreparedDb {
    static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    static final LocalDate FIRST = LocalDate.of(1900, 1, 1), LAST = LocalDate.of(2100, 12, 31);
    static final String STEMS = "ABCDEFGHIJ";
    static final String[] STEM_KO = "갑,을,병,정,무,기,경,신,임,계".split(",");
    static final String[] BRANCH_KO = "자,축,인,묘,진,사,오,미,신,유,술,해".split(",");
    /** The 24 terms from 소한 (sun at 285°) on; even indexes are the 절 that start a month. */
    static final String[] TERMS = ("소한,대한,입춘,우수,경칩,춘분,청명,곡우,입하,소만,망종,하지,"
            + "소서,대서,입추,처서,백로,추분,한로,상강,입동,소설,대설,동지").split(",");

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]);
        File out = new File(args[1]);
        out.getParentFile().mkdirs();
        File tmp = new File(out.getPath() + ".tmp");
        tmp.delete();
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + tmp.getPath())) {
            db.setAutoCommit(false);
            try (Statement st = db.createStatement()) {
                for (String sql : Files.readString(dir.resolve("schema.sql")).replaceAll("(?m)--.*$", "").split(";")) {
                    if (!sql.isBlank()) st.execute(sql);
                }
            }
            calendar(db);
            texts(db, Files.readAllLines(dir.resolve("texts.tsv"), StandardCharsets.UTF_8));
            texts(db, Files.readAllLines(dir.resolve("texts_more.tsv"), StandardCharsets.UTF_8));
            csv(db, "weatheradress", Files.readAllLines(dir.resolve("weatheradress.csv"), StandardCharsets.UTF_8));
            db.commit();
        }
        Files.move(tmp.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Branch index (0 = 子) to the code the app stores: 寅 "01" .. 丑 "12". */
    static String branchCode(int b) {
        return String.format("%02d", (b + 10) % 12 + 1);
    }

    static void calendar(Connection db) throws Exception {
        // Solar terms by local date: term index 0..23 and the local time it starts.
        TreeMap<LocalDate, Object[]> terms = new TreeMap<>();
        java.util.Map<Integer, LocalDate> ipchun = new java.util.HashMap<>();
        for (int year = FIRST.getYear() - 1; year <= LAST.getYear(); year++) {
            for (int t = 0; t < 24; t++) {
                // 소한 of this year is at 285°, and each term 15° further on.
                LocalDate near = LocalDate.of(year, 1, 6).plusDays(Math.round(t * 365.2422 / 24));
                Instant instant = Sun.reaches((285 + 15 * t) % 360, near);
                // Korean standard time of the day (UTC+9, UTC+8:30 in 1954-1961), without summer time.
                LocalDateTime at = LocalDateTime.ofInstant(instant, SEOUL.getRules().getStandardOffset(instant))
                        .plusSeconds(30).truncatedTo(ChronoUnit.MINUTES);
                terms.put(at.toLocalDate(), new Object[]{t, at});
                if (t == 2) ipchun.put(year, at.toLocalDate());
            }
        }
        Calendar lunar = Calendar.getInstance(new ULocale("ko_KR@calendar=dangi")); // ICU's DangiCalendar
        PreparedStatement md = db.prepareStatement("INSERT INTO mansedata (no, umdate, youn, year_h, year_e, month_h, month_e,"
                + " day_h, day_e, number, jeolip, jeol, jeoltime) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
        PreparedStatement ms = db.prepareStatement("INSERT INTO manse (num, solar_date, lunar_date, lunar_yun, ilju, ganji,"
                + " div_hour, div_minute) VALUES (?,?,?,?,?,?,?,?)");
        LocalDate epoch1900 = LocalDate.of(1900, 1, 1);
        int number = 0;
        for (LocalDate d = FIRST; !d.isAfter(LAST); d = d.plusDays(1)) {
            number++;
            long jdn = d.toEpochDay() + 2440588;
            lunar.set(Calendar.JULIAN_DAY, (int) jdn);
            int ly = lunar.get(Calendar.EXTENDED_YEAR), lm = lunar.get(Calendar.MONTH) + 1;
            int ld = lunar.get(Calendar.DAY_OF_MONTH);
            String youn = lunar.get(Calendar.IS_LEAP_MONTH) == 1 ? "1" : "0";

            // The month is the one begun by the last 절 on or before this day (a 절 day counts
            // from its start: SajuBunsukDb steps back a row for a birth before jeolip), and the
            // year the one begun by the last 입춘.
            var jeol = terms.floorEntry(d);
            while ((int) jeol.getValue()[0] % 2 == 1) jeol = terms.lowerEntry(jeol.getKey());
            int t = (int) jeol.getValue()[0];
            int month = t == 0 ? 12 : t / 2; // 입춘 → 1 (寅) .. 대설 → 11 (子), 소한 → 12 (丑)
            int sajuYear = d.isBefore(ipchun.get(d.getYear())) ? d.getYear() - 1 : d.getYear();
            int yIdx = Math.floorMod(sajuYear - 4, 60);
            int mStem = (yIdx % 10 % 5 * 2 + 2 + month - 1) % 10;
            int mBranch = (month + 1) % 12;
            int dIdx = (int) Math.floorMod(jdn + 49, 60L);

            Object[] term = terms.get(d);
            LocalDateTime termAt = term == null ? null : (LocalDateTime) term[1];
            boolean isJeol = term != null && (int) term[0] % 2 == 0;
            md.setLong(1, Long.parseLong(d.toString().replace("-", "")));
            md.setString(2, String.format("%04d%02d%02d", ly, lm, ld));
            md.setString(3, youn);
            md.setString(4, String.valueOf(STEMS.charAt(yIdx % 10)));
            md.setString(5, branchCode(yIdx % 12));
            md.setString(6, String.valueOf(STEMS.charAt(mStem)));
            md.setString(7, branchCode(mBranch));
            md.setString(8, String.valueOf(STEMS.charAt(dIdx % 10)));
            md.setString(9, branchCode(dIdx % 12));
            md.setInt(10, number);
            md.setString(11, isJeol ? String.format("%02d%02d", termAt.getHour(), termAt.getMinute()) : null);
            md.setString(12, term == null ? "" : TERMS[(int) term[0]]);
            md.setString(13, term == null ? "" : String.format("%02d:%02d", termAt.getHour(), termAt.getMinute()));
            md.addBatch();

            ms.setLong(1, ChronoUnit.DAYS.between(epoch1900, d) + 1);
            ms.setString(2, d.toString());
            ms.setString(3, String.format("%04d-%02d-%02d", ly, lm, ld));
            ms.setString(4, youn);
            ms.setInt(5, dIdx);
            ms.setString(6, STEM_KO[dIdx % 10] + BRANCH_KO[dIdx % 12]);
            ms.setString(7, termAt == null ? "" : String.format("%02d", termAt.getHour()));
            ms.setString(8, termAt == null ? "" : String.format("%02d", termAt.getMinute()));
            ms.addBatch();
        }
        md.executeBatch();
        ms.executeBatch();
        PreparedStatement lemon = db.prepareStatement("INSERT INTO lemontointerlife (lemon, inter_a) VALUES (?,?)");
        for (int i = 0; i < 60; i++) {
            lemon.setString(1, String.format("%02d", i));
            lemon.setString(2, String.valueOf(STEMS.charAt(i % 10)));
            lemon.addBatch();
        }
        lemon.executeBatch();
    }

    static void csv(Connection db, String table, List<String> lines) throws Exception {
        String[] cols = lines.get(0).split(",");
        PreparedStatement ps = db.prepareStatement("INSERT INTO " + table + " (" + String.join(",", cols) + ") VALUES ("
                + "?,".repeat(cols.length - 1) + "?)");
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split(",", -1);
            for (int i = 0; i < cols.length; i++) ps.setString(i + 1, cells[i]);
            ps.addBatch();
        }
        ps.executeBatch();
    }

    static final Pattern GROUP = Pattern.compile("\\{([^{}]*(?:\\.\\.|\\|)[^{}]*)\\}");

    /** Reads texts.tsv: "@table[,table...] TAB columns..." starts a section, then row lines. */
    static void texts(Connection db, List<String> lines) throws Exception {
        String[] tables = null, cols = null;
        int ordinal = 0;
        for (String line : lines) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t", -1);
            if (line.startsWith("@")) {
                tables = cells[0].substring(1).split(",");
                cols = Arrays.copyOfRange(cells, 1, cells.length);
                ordinal = 0;
                continue;
            }
            if (cells.length != cols.length) throw new IllegalArgumentException(cols.length + " cells expected: " + line);
            // Expand every {a..b} and {x|y} group, leftmost outermost.
            List<String> groups = new ArrayList<>();
            Matcher m = GROUP.matcher(line);
            while (m.find()) groups.add(m.group(1));
            List<String[]> combos = new ArrayList<>();
            combos.add(new String[0]);
            for (String g : groups) {
                List<String> values = values(g);
                List<String[]> next = new ArrayList<>();
                for (String[] c : combos) for (String v : values) {
                    String[] n = Arrays.copyOf(c, c.length + 1);
                    n[c.length] = v;
                    next.add(n);
                }
                combos = next;
            }
            for (String table : tables) {
                PreparedStatement ps = db.prepareStatement("INSERT INTO " + table + " (" + String.join(",", cols) + ") VALUES ("
                        + "?,".repeat(cols.length - 1) + "?)");
                int start = ordinal;
                for (String[] combo : combos) {
                    ordinal++;
                    int[] scoreNo = {0};
                    for (int i = 0, offset = 0; i < cols.length; i++) {
                        ps.setString(i + 1, fill(cells[i], combo, offset, table, ordinal, scoreNo));
                        offset += (int) GROUP.matcher(cells[i]).results().count();
                    }
                    ps.addBatch();
                }
                ps.executeBatch();
                if (!table.equals(tables[tables.length - 1])) ordinal = start;
            }
        }
    }

    static List<String> values(String group) {
        List<String> values = new ArrayList<>();
        Matcher r = Pattern.compile("(\\d+)\\.\\.(\\d+)").matcher(group);
        if (r.matches()) {
            int from = Integer.parseInt(r.group(1)), to = Integer.parseInt(r.group(2));
            String format = r.group(1).startsWith("0") && r.group(1).length() > 1 ? "%0" + r.group(1).length() + "d" : "%d";
            for (int i = from; i <= to; i++) values.add(String.format(format, i));
        } else {
            values.addAll(Arrays.asList(group.split("\\|", -1)));
        }
        return values;
    }

    /** Substitutes a cell: groups by their values, $1..$9 by the value of that group, $n by the
     * row's ordinal in its section, $t by the table name, and each $s by a score 40..99. */
    static String fill(String cell, String[] combo, int offset, String table, int ordinal, int[] scoreNo) {
        int[] g = {offset};
        String s = GROUP.matcher(cell).replaceAll(x -> Matcher.quoteReplacement(combo[g[0]++]));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '$' && i + 1 < s.length()) {
                char k = s.charAt(i + 1);
                if (k >= '1' && k <= '9') { out.append(combo[k - '1']); i++; continue; }
                if (k == 'n') { out.append(ordinal); i++; continue; }
                if (k == 't') { out.append(table); i++; continue; }
                if (k == 's') { out.append(40 + Math.floorMod(ordinal * 37 + scoreNo[0]++ * 23 + table.hashCode(), 60)); i++; continue; }
            }
            out.append(c);
        }
        return out.toString();
    }

    /** The sun's apparent geocentric longitude from the main terms of VSOP87 (Earth), with
     * nutation and aberration, after Meeus, Astronomical Algorithms ch. 25 and 32: within about a
     * minute of the published term times. */
    static class Sun {
        static final double[][] L0 = {{175347046, 0, 0}, {3341656, 4.6692568, 6283.07585}, {34894, 4.6261, 12566.1517},
            {3497, 2.7441, 5753.3849}, {3418, 2.8289, 3.5231}, {3136, 3.6277, 77713.7715}, {2676, 4.4181, 7860.4194},
            {2343, 6.1352, 3930.2097}, {1324, 0.7425, 11506.7698}, {1273, 2.0371, 529.691}, {1199, 1.1096, 1577.3435},
            {990, 5.233, 5884.927}, {902, 2.045, 26.298}, {857, 3.508, 398.149}, {780, 1.179, 5223.694},
            {753, 2.533, 5507.553}, {505, 4.583, 18849.228}, {492, 4.205, 775.523}, {357, 2.92, 0.067},
            {317, 5.849, 11790.629}, {284, 1.899, 796.298}, {271, 0.315, 10977.079}, {243, 0.345, 5486.778},
            {206, 4.806, 2544.314}, {205, 1.869, 5573.143}, {202, 2.458, 6069.777}, {156, 0.833, 213.299},
            {132, 3.411, 2942.463}, {126, 1.083, 20.775}, {115, 0.645, 0.98}, {103, 0.636, 4694.003},
            {102, 0.976, 15720.839}, {102, 4.267, 7.114}, {99, 6.21, 2146.17}, {98, 0.68, 155.42},
            {86, 5.98, 161000.69}, {85, 1.3, 6275.96}, {85, 3.67, 71430.7}, {80, 1.81, 17260.15}};
        static final double[][] L1 = {{628331966747.0, 0, 0}, {206059, 2.678235, 6283.07585}, {4303, 2.6351, 12566.1517},
            {425, 1.59, 3.523}, {119, 5.796, 26.298}, {109, 2.966, 1577.344}, {93, 2.59, 18849.23}, {72, 1.14, 529.69},
            {68, 1.87, 398.15}, {67, 4.41, 5507.55}, {59, 2.89, 5223.69}, {56, 2.17, 155.42}, {45, 0.4, 796.3},
            {36, 0.47, 775.52}, {29, 2.65, 7.11}, {21, 5.34, 0.98}, {19, 1.85, 5486.78}, {19, 4.97, 213.3},
            {17, 2.99, 6275.96}, {16, 0.03, 2544.31}};
        static final double[][] L2 = {{52919, 0, 0}, {8720, 1.0721, 6283.0758}, {309, 0.867, 12566.152}, {27, 0.05, 3.52},
            {16, 5.19, 26.3}, {16, 3.68, 155.42}, {10, 0.76, 18849.23}, {9, 2.06, 77713.77}, {7, 0.83, 775.52},
            {5, 4.66, 1577.34}};
        static final double[][] L3 = {{289, 5.844, 6283.076}, {35, 0, 0}, {17, 5.49, 12566.15}};
        static final double[][] L4 = {{114, 3.142, 0}};
        /** ΔT = TT - UT in seconds, every ten years from 1920. */
        static final double[] DELTA_T = {21.2, 24.0, 24.3, 29.1, 33.2, 40.2, 50.5, 56.9, 63.8, 66.1, 69.4, 71.0, 72.0};

        static double series(double[][] terms, double tau) {
            double sum = 0;
            for (double[] t : terms) sum += t[0] * Math.cos(t[1] + t[2] * tau);
            return sum;
        }

        static double mod(double a, double m) {
            return a - m * Math.floor(a / m);
        }

        /** Apparent longitude in degrees at Julian ephemeris day jde. */
        static double longitude(double jde) {
            double tau = (jde - 2451545) / 365250, t = tau * 10;
            double l = (series(L0, tau) + tau * (series(L1, tau) + tau * (series(L2, tau) + tau * (series(L3, tau)
                    + tau * series(L4, tau))))) / 1e8;
            double omega = Math.toRadians(125.04452 - 1934.136261 * t);
            double ls = Math.toRadians(280.4665 + 36000.7698 * t), lm = Math.toRadians(218.3165 + 481267.8813 * t);
            double nutation = -17.20 * Math.sin(omega) - 1.32 * Math.sin(2 * ls) - 0.23 * Math.sin(2 * lm) + 0.21 * Math.sin(2 * omega);
            return mod(Math.toDegrees(l) + 180 + (-0.09033 + nutation - 20.4898) / 3600, 360);
        }

        /** The instant (UT) near the given date when the sun reaches the longitude. */
        static Instant reaches(double target, LocalDate near) {
            double jde = near.toEpochDay() + 2440587.5;
            for (int i = 0; i < 10; i++) {
                jde += (mod(target - longitude(jde) + 180, 360) - 180) / 360 * 365.2422;
            }
            double year = 1970 + (jde - 2440587.5) / 365.2425, k = Math.max(0, Math.min(11.99, (year - 1920) / 10));
            double deltaT = DELTA_T[(int) k] + (k - (int) k) * (DELTA_T[(int) k + 1] - DELTA_T[(int) k]);
            return Instant.ofEpochMilli(Math.round(((jde - 2440587.5) * 86400 - deltaT) * 1000));
        }
    }
}
