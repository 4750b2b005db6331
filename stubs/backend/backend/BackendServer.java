/*
 * Stand-in for the app's own backend (R.string.base_url, reached through Https/HttpHelper and
 * IntegratedAPI): a small HTTP server on this machine. Ad lists, version, notice and end banners
 * come from a settings file (stubs/backend/backend.properties), addresses from the address table
 * the prepared database is built from (tools/db/weatheradress.csv), weather from WeatherValues;
 * mail posts are recorded. It also serves the pages the app opens: the daily good text and quiz,
 * the rowlett and weather pages, the end banner page and image. Under admixer/ (R.string.admixer_url)
 * it is Admixer's ad server: ads and hads answer an ad built from the request's unit, format and
 * size, or no fill (204) when adstandin.StandInAds says so for Admixer; network-log takes the logs.
 *
 * Start: BackendServer.start(baseUrl), or main() reading base_url from
 * src/main/res/values/strings_backend.xml. Its state lives in the system properties, so that it is
 * shared by every class loader in the JVM (Robolectric loads test classes per sandbox).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import adstandin.StandInAds;

public final class BackendServer {

    private static final String PREFIX = "goodday.backend.";
    private static final String KEY_SERVER = PREFIX + "server";
    private static final String KEY_MAIL = PREFIX + "mail";
    private static final String KEY_CONFIG = PREFIX + "config";
    private static final String STRINGS = "src/main/res/values/strings_backend.xml";
    private static final Gson GSON = new Gson();

    private final String base;
    private final String basePath;

    private BackendServer(String base) {
        this.base = base;
        this.basePath = URI.create(base).getPath();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in at " + start());
        Thread.currentThread().join();
    }

    /** Starts the server at base_url from the app's string resource file. */
    public static String start() throws IOException {
        Matcher m = Pattern.compile("<string name=\"base_url\">([^<]+)</string>")
                .matcher(new String(Files.readAllBytes(Paths.get(STRINGS)), StandardCharsets.UTF_8));
        if (!m.find()) throw new IOException("no base_url in " + STRINGS);
        return start(m.group(1));
    }

    /**
     * Starts the server on the host and port of baseUrl, once per JVM. A server already listening
     * there (another run of this stand-in) is used as it is.
     */
    public static synchronized String start(String baseUrl) throws IOException {
        Properties state = System.getProperties();
        if (state.get(KEY_SERVER) != null) return baseUrl;
        URI uri = URI.create(baseUrl);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            BackendServer backend = new BackendServer(baseUrl);
            server.createContext("/", backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            state.put(KEY_SERVER, server);
        } catch (BindException e) {
            state.put(KEY_SERVER, baseUrl);
        }
        return baseUrl;
    }

    /** Points the server at another settings file. */
    public static void useConfig(String path) {
        System.setProperty(KEY_CONFIG, path);
    }

    /** Overrides one setting, e.g. set("version.forceUpdateState", "1"); null drops the override. */
    public static void set(String key, String value) {
        if (value == null) System.clearProperty(PREFIX + "set." + key);
        else System.setProperty(PREFIX + "set." + key, value);
    }

    /** Mail posts received so far, each {subject, contents}. */
    @SuppressWarnings("unchecked")
    public static List<String[]> mails() {
        synchronized (System.class) {
            return (List<String[]>) System.getProperties().computeIfAbsent(KEY_MAIL, k -> new CopyOnWriteArrayList<String[]>());
        }
    }

    /** The settings file with the runtime overrides on top. */
    private static Properties settings() throws IOException {
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(Files.newInputStream(
                Paths.get(System.getProperty(KEY_CONFIG, "stubs/backend/backend.properties"))), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX + "set.")) p.setProperty(name.substring(PREFIX.length() + 4), System.getProperty(name));
        }
        return p;
    }

    /** The settings of one group as a JSON object: whole numbers as numbers, the rest as text. */
    private JsonObject group(Properties p, String name) {
        JsonObject o = new JsonObject();
        for (String key : p.stringPropertyNames()) {
            if (!key.startsWith(name + ".")) continue;
            String value = p.getProperty(key).replace("{base}", base);
            if (value.matches("-?\\d{1,9}")) o.addProperty(key.substring(name.length() + 1), Integer.parseInt(value));
            else o.addProperty(key.substring(name.length() + 1), value);
        }
        return o;
    }

    /** Address rows (header line first) whose province, city and town match, as getAdress objects. */
    private static List<Map<String, String>> addresses(String csv, String no1, String no2, String no3) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(csv), StandardCharsets.UTF_8);
        String[] head = lines.get(0).split(",");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",", -1);
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i], i < cells.length ? cells[i] : "");
            if ((no1 == null || no1.equals(row.get("no1"))) && (no2 == null || no2.equals(row.get("no2")))
                    && (no3 == null || no3.equals(row.get("no3")))) rows.add(row);
        }
        return rows;
    }

    /** The first address row whose given column holds the value: the grid of a forecast region; none is a bad request. */
    private static int[] grid(String csv, String column, String value) throws IOException {
        for (Map<String, String> row : addresses(csv, null, null, null)) {
            if (value.equals(row.get(column))) return new int[]{Integer.parseInt(row.get("x")), Integer.parseInt(row.get("y"))};
        }
        throw new IllegalArgumentException("unknown region " + value);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith(basePath) ? path.substring(basePath.length()) : path.substring(1);
            if (path.startsWith("advice/")) path = path.substring(7);
            String[] s = path.split("/", -1);
            Properties p = settings();
            // A slow connection: set("delay.getUVIdx20", "5000") holds that answer back 5 s.
            LockSupport.parkNanos(Long.parseLong(p.getProperty("delay." + s[0], "0")) * 1_000_000);
            WeatherValues w = new WeatherValues(LocalDateTime.now());
            String csv = p.getProperty("address.csv");
            Object json;
            switch (path.startsWith("bannersnew/") ? "" : s[0]) {
                case "adinterlist": case "adbannerlist": case "version": case "notice": case "banners": case "bannersnew":
                    json = group(p, s[0]);
                    if (((JsonObject) json).size() == 0) { // no settings for it: nothing to say
                        ex.sendResponseHeaders(204, -1);
                        ex.close();
                        return;
                    }
                    break;
                case "getadress":
                    json = addresses(csv, s[1], s[2], s[3]);
                    break;
                case "getVilageFcst20":
                    json = w.vilage(Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                    break;
                case "getUltraSrtFcst20":
                    json = w.ultraSrtFcst(Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                    break;
                case "getUltraSrtNcst20":
                    json = w.ultraSrtNcst(Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                    break;
                case "getLandFcst20": {
                    int[] g = grid(csv, "temperature", s[1]);
                    json = w.landFcst(s[1], g[0], g[1]);
                    break;
                }
                case "getMidLandFcst20": {
                    int[] g = grid(csv, "landweather", s[1]);
                    json = w.midLandFcst(s[1], g[0], g[1]);
                    break;
                }
                case "getMidTa20":
                    json = w.midTa(s[1], grid(csv, "temperature", s[1])[1]);
                    break;
                case "getMsrstnAcctoRltmMesureDnsty20":
                    json = w.fineDust(s[3]);
                    break;
                case "getUVIdx20":
                    json = w.uv(s[1]);
                    break;
                case "mail":
                    json = mail(ex);
                    break;
                case "admixer": { // Admixer's ad server (R.string.admixer_url): ads, hads and network-log
                    Map<String, String> request = params(ex.getRequestURI().getRawQuery());
                    if (s[s.length - 1].equals("network-log")) json = request;
                    else if (StandInAds.fills(StandInAds.ADMIXER)) json = admixerAd(request);
                    else {
                        ex.sendResponseHeaders(204, -1); // no fill
                        ex.close();
                        return;
                    }
                    break;
                }
                case "endtool":
                    send(ex, 200, "image/png", image(s[1]));
                    return;
                default:
                    String page = Pages.page(s, LocalDate.now());
                    if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The name=value pairs of a query or form body. */
    private static Map<String, String> params(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : String.valueOf(encoded).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /**
     * An Admixer ad for the request's unit, format and size as AdResponse carries it: the markup (adm)
     * with a link to the promo page, the impression and click beacons and the background colour.
     */
    private Map<String, String> admixerAd(Map<String, String> request) {
        String unit = request.get("adunit_id");
        String size = request.get("width") + "x" + request.get("height");
        String log = base + "admixer/api/v1/mda/network-log?adunit_id=" + unit + "&log_type=";
        Map<String, String> ad = new HashMap<>();
        ad.put("adm", "<a href=\"" + base + "promo/index.html\">Admixer " + request.get("adformat") + " ad "
                + unit + " " + size + "</a>");
        ad.put("imp_url", log + "imp");
        ad.put("click_url", log + "click");
        ad.put("ext_color", "FFFFFF");
        return ad;
    }

    /** Records a form post of subject and contents; answers with what was recorded. */
    private static Map<String, String> mail(HttpExchange ex) throws IOException {
        Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String[] mail = {form.getOrDefault("subject", ""), form.getOrDefault("contents", "")};
        mails().add(mail);
        System.out.println("backend stand-in: mail " + Arrays.toString(mail));
        return form;
    }

    /** The end banner image: a solid panel whose colour follows the image name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
