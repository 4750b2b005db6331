/*
 * Static helpers for opening links that come from ad content, plus checks on device state.
 * openLink is the main entry point: it routes a URL by scheme to a browser, an installed app, the
 * dialer, mail or messaging. When that fails it falls back through openPlayStoreLink,
 * openInExternalBrowser and openStoreSearch, and each of these tries a market URI before the
 * store's website. The remaining methods are separate checks for connectivity, phone-state
 * permission, screen state and whether this app's process is in the foreground, plus small string
 * helpers.
 */
package app.mraid;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.log.Logger;

public abstract class LinkUtils {
    /**
     * openLink launches these schemes directly as app links. Lookup uses the lowercased scheme, so
     * entries must stay lowercase. A listed scheme gets a store details page on failure only if it
     * also has a case in the package switch in openLink; otherwise it falls back to a store search
     * by scheme name.
     */
    public static final HashSet<String> knownAppSchemes = new HashSet<>(
            Arrays.asList(
                    // 부동산
                    "hogangnono",   // 호갱노노
                    // 쇼핑 / 배달
                    "coupang",      // 쿠팡
                    "baemin",       // 배달의민족
                    "yogiyo",       // 요기요
                    "daangn",       // 당근 마켓
                    "zigzag",       // 지그재그
                    "elevenst",     // 11번가
                    "gmarket",      // 지마켓
                    // 메신저 / SNS
                    "kakaolink",    // 카카오톡
                    "naversearchapp", // 네이버 앱 (네이버통합검색)
                    "fb",
                    "instagram",
                    "youtube",
                    "netflix",
                    // 금융
                    "supertoss",    // 토스
                    "kakaopay",     // 카카오페이
                    // 유틸리티 / 지도
                    "nmap",         // 네이버 지도
                    // 브라우저
                    "samsunginternet",
                    "chrome"
            )
    );

    /**
     * Returns the largest multiple of limit that does not exceed maxSize, found by raising start
     * until start * limit passes it. For example, limit 50 and maxSize 175.5 step through 50, 100
     * and 150, stop at 200, and return 150. A limit above maxSize returns 0.
     */
    public static int largestMultiple(int limit, float maxSize) {
        int result = 0;
        int start = 1;
        while (start * limit <= maxSize) {
            Logger.d( "maxSize : " + maxSize);
            Logger.d( "start : " + start);
            Logger.d( "result : " + start * limit);
            result = start * limit;
            start++;
        }
        return result;
    }

    /**
     * Trims the input and form-encodes it as UTF-8, so spaces become '+'. If encoding fails it
     * logs and returns an empty string; this includes a null str, because trim() then throws
     * inside the try.
     */
    public static String encodeUrl(String str) {
        try {
            return URLEncoder.encode(str.trim(), "UTF-8").trim();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("getEncode : "));
            return "";
        }
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String s) {
        return s == null || s.isEmpty() || s.trim().isEmpty();
    }

    /**
     * Online means the active network is connected or connecting; having no active network counts
     * as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            Logger.d("isOnline true");
            return true;
        }

        Logger.w("isOnline false");
        return false;
    }

    /**
     * Opens url according to its scheme. Every launch adds FLAG_ACTIVITY_NEW_TASK so the call
     * works from a non-Activity context. Most branches catch launch failures and either log them
     * or fall back to the store. The listed-app, market and unknown-scheme paths catch only
     * ActivityNotFoundException, so other launch errors there reach the caller.
     */
    public static void openLink(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // A string with no scheme, such as page.html, is dropped here, so every later branch can
        // rely on scheme being non-empty.
        if (scheme == null || scheme.isEmpty()) {
            Logger.devLog("CLICK_SCHEMA_ERROR_+" + scheme);
            return;
        }

        Logger.d("CLICK : " + scheme + " " + url);
        Logger.devLog("CLICK " + scheme);

        // Web links go straight to ACTION_VIEW; a failure here is only logged, with no store
        // fallback.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Logger.d("CLICK HTTP_HTTPS");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.d("goClickUrl " + url + " " + e.getMessage());
            }
        } else {
            // Lowercasing with a fixed locale keeps the lookup case-insensitive and independent of
            // the device language.
            boolean isAllowed = knownAppSchemes.contains(scheme.toLowerCase(Locale.ENGLISH));

            if (isAllowed) {
                Logger.d("CLICK ALLOWED_SCHEMES");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    String packageName = uri.getScheme();

                    if (packageName != null && !packageName.isEmpty()) {
                        packageName = switch (packageName.toLowerCase(Locale.ENGLISH)) {
                            case "coupang" -> "com.coupang.mobile";
                            case "baemin"  -> "com.sampleapp";
                            case "yogiyo"  -> "com.fineapp.yogiyo";
                            case "daangn"  -> "com.towneers.www";
                            case "zigzag"  -> "com.croquis.zigzag";
                            case "elevenst"-> "com.elevenst";
                            case "gmarket" -> "com.ebay.kr.gmarket";
                            case "kakaolink" -> "com.kakao.talk";
                            case "naversearchapp" -> "com.nhn.android.search";
                            case "fb"       -> "com.facebook.katana";
                            case "instagram"-> "com.instagram.android";
                            case "youtube"  -> "com.google.android.youtube";
                            case "supertoss"-> "viva.republica.toss";
                            case "hogangnono"-> "com.hogangnono.hogangnono";
                            case "kakaopay" -> "com.kakaopay.app";
                            case "netflix"  -> "com.netflix.mediaclient";
                            case "samsunginternet" -> "com.sec.android.app.sbrowser";
                            case "chrome"   -> "com.android.chrome";
                            case "nmap"     -> "com.nhn.android.nmap";
                            case "kakaomap" -> "net.daum.android.map";
                            default -> "";
                        };

                        if (packageName.isEmpty()) {
                            Logger.devLog("scheme NOT_FOUND_PACKAGE " + uri.getScheme());
                            openStoreSearch(context, scheme);
                        } else {
                            // openPlayStoreLink already retries on the store's website before
                            // returning false, so reaching the search means both the store app and
                            // the browser attempt failed.
                            boolean b = openPlayStoreLink(context, Uri.parse("market://details?id=" + packageName));

                            if(!b) {
                                openStoreSearch(context, scheme);
                            }
                        }
                    } else {
                        Logger.devLog("CLICK_SCHEMA_ERROR_+" + packageName);
                        openStoreSearch(context, scheme);
                    }
                }
            } else {
                // Schemes that are neither web links nor listed apps are dispatched by name.
                // Market URIs are passed to openPlayStoreLink unchanged, and its result is
                // ignored.
                if ("market".equalsIgnoreCase(scheme)) {
                    Logger.d("CLICK MARKET");
                    openPlayStoreLink(context, uri);
                } else if ("intent".equalsIgnoreCase(scheme)) {
                    Logger.d("CLICK INTENT");
                    try {
                        // Parses an intent: URI into a full Intent, including extras such as
                        // browser_fallback_url and an optional package. A malformed URI throws and
                        // ends in the catch below, which only logs.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        if (intent != null) {
                            // Narrows the parsed intent before resolving it. It must accept the
                            // BROWSABLE category. Any explicit component or selector is cleared,
                            // so the system resolves it from action, data and categories alone.
                            // The URI-permission grant flags are also removed.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(intent.getFlags()
                                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

                            // Resolving first lets the code choose the fallback path up front
                            // instead of waiting for ActivityNotFoundException from startActivity.
                            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

                            if (resolveInfo != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                // If the parsed intent names neither a package nor a fallback URL,
                                // nothing is opened.
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                String packageName = intent.getPackage();

                                // A package named in the intent takes precedence over
                                // browser_fallback_url. The package is opened through
                                // openPlayStoreLink; the fallback URL is opened with ACTION_VIEW
                                // as a browsable link.
                                if (packageName != null) {
                                    openPlayStoreLink(context, Uri.parse("market://details?id=" + packageName));
                                } else if (fallbackUrl != null) {
                                    Uri fallbackUri = Uri.parse(fallbackUrl);
                                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, fallbackUri);
                                    fallbackIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(fallbackIntent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.devLog("Intent 처리 실패 " + e.getMessage());
                    }
                } else if ("tel".equalsIgnoreCase(scheme)) {
                    Logger.d("CLICK TEL");
                    try {
                        // ACTION_DIAL only fills in the dialer, so placing the call stays with the
                        // user. Without a dialer, the store is searched for "phone".
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger.devLog("전화 걸기 처리 실패 " + e.getMessage());
                        openStoreSearch(context, "phone");
                    }
                } else if ("mailto".equalsIgnoreCase(scheme)) {
                    Logger.d("CLICK MAILTO");
                    try {
                        // ACTION_SENDTO with a mailto URI targets mail apps; if none is available,
                        // the store is searched for "mail".
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger.devLog("이메일 처리 실패 " + e.getMessage());
                        openStoreSearch(context, "mail");
                    }
                } else if ("sms".equalsIgnoreCase(scheme)) {
                    Logger.d("CLICK SMS");
                    try {
                        // Re-wraps the number under smsto so ACTION_SENDTO reaches messaging apps;
                        // for example, sms:123 becomes smsto:123. On failure the store is searched
                        // for "message".
                        String phone = uri.getSchemeSpecificPart();
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("smsto:" + phone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger.devLog("SMS 처리 실패 " + e.getMessage());
                        openStoreSearch(context, "message");
                    }
                } else {
                    Logger.devLog("CLICK UNKNOWN");
                    try {
                        // Any other scheme is tried with ACTION_VIEW. If no app handles it, the
                        // store is searched for the scheme name.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.devLog("Unknown scheme 처리 실패: " + url + " " + e.getMessage());
                        openStoreSearch(context, scheme);
                    }
                }
            }
        }
    }
    /**
     * Returns true when this API level's phone-state permission is not granted:
     * READ_BASIC_PHONE_STATE from API 33 on, READ_PHONE_STATE below it.
     */
    public static boolean lacksPhoneStatePermission(Context context) {
        String perm;

        if (Build.VERSION.SDK_INT >= 33) {
            perm = Manifest.permission.READ_BASIC_PHONE_STATE;
        } else {
            perm = Manifest.permission.READ_PHONE_STATE;
        }

        int result = ContextCompat.checkSelfPermission(context, perm);

        return result != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The app counts as active when the screen is interactive and isAppInBackground, called with
     * its check turned on, finds this package in a foreground process. The screen test runs first
     * and ends the check early when the screen is off.
     */
    public static boolean isAppActive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // 화면이 켜져 있는지 확인
        if (!powerManager.isInteractive()) {
            Logger.d("화면 꺼짐 상태 : 비정상");
            return false;
        }

        Logger.d("화면 켜짐 상태 : 정상");

        // 포그라운드(표시되는 상태)인지 확인
        if (isAppInBackground(context, "1")) {
            Logger.d("백그라운드 상태 : 비정상");
            return false;
        }

        Logger.d("포그라운드 상태 : 정상");

        return true;
    }

    /**
     * Any isCheck other than "1" skips the query and reports the app as in the foreground (false).
     * Otherwise the result starts as background and becomes false only when a process with
     * IMPORTANCE_FOREGROUND lists this package name. A null or empty process list keeps the result
     * true.
     */
    public static boolean isAppInBackground(Context context, String isCheck) {
        if(!"1".equals(isCheck)) return false;

        boolean isInBackground = true;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

            if (null != runningAppProcesses && !runningAppProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                    if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : runningAppProcess.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception also leaves the result at background; the stack trace is printed only
            // when Logger.ISLOG is set.
            if (Logger.ISLOG) {
                e.printStackTrace();
            }
        }

        return isInBackground;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        return powerManager.isInteractive();
    }

    /**
     * Opens a store URI. If no store app handles it, the method reads the id query parameter and
     * opens the store's web details page for that id in a browser. Returns true only when some
     * activity was started; a missing id or any error during the fallback returns false.
     */
    public static boolean openPlayStoreLink(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (android.content.ActivityNotFoundException eM) {
            try {
                String packagename = uri.getQueryParameter("id");

                if (packagename == null) {
                    Logger.devLog("packagename is null " + eM.getMessage());
                    return false;
                }

                boolean result = openInExternalBrowser(context, "https://play.google.com/store/apps/details?id=" + packagename);

                return result;
            } catch (Exception eB) {
                Logger.devLog("packagename " + eB.getMessage());
                return false;
            }
        }
    }

    /**
     * Starts ACTION_VIEW on url and returns false instead of throwing when anything fails, so
     * callers can chain more fallbacks.
     */
    public static boolean openInExternalBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (Exception e2) {
            Logger.devLog("외부 브라우저 열기 실패 " + e2.getMessage());
            return false;
        }
    }

    /**
     * Searches the store app for the term, which is inserted without encoding. Without a store app
     * it opens the store's web search page instead, unless the term is empty. Returns whether any
     * activity was started.
     */
    public static boolean openStoreSearch(Context context, String scheme) {
        try {
            Uri uri = Uri.parse("market://search?q=" + scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (ActivityNotFoundException e) {
            if (!Objects.equals(scheme, "")) {
                String url = "https://play.google.com/store/search?q=" + scheme;
                return openInExternalBrowser(context, url);
            }
        }

        return false;
    }
}
