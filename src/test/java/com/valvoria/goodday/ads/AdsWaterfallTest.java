/*
 * Drives the app's ad waterfalls under Robolectric. Each test stores banner and interstitial slot
 * lists through Shell.storeAdLists and switches single networks' fill off in StandInAds. It then
 * starts a helper such as AdsHelperBannerList.BANNER_AD_LIST and drains the main looper with
 * settle() before checking which slot layout became visible or which dialog shows. setUp makes
 * every network fill, clears the AplusCode no-ad flags, inflates the slot layout into a bare
 * Activity and starts BackendServer, which also answers the Admixer ad requests. Later tests go
 * past the waterfall into the AdBannerView bridge, the OM script fetch, viewability timing, the
 * ad-id binder and the session monitors.
 */
package com.valvoria.goodday.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitetix.admixerssp.common.core.AXAdView;
import com.mmc.man.data.AdData;
import com.valvoria.goodday.Activitys.Shell;
import com.valvoria.goodday.Fortune.Activitys.FortuneListActivity;
import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.adlist.AdsHelperBannerList;
import com.valvoria.goodday.ads.adlist.AdsHelperInterList;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import adstandin.StandInAds;
import app.network.HttpRequestTask;
import app.network2.CylaLixScriptRequest;
import app.network2.NetworkRequest;
import app.prefs.AppPrefs;
import backend.BackendServer;
import listener.AdListener2;
import types.ContentsType;
import user.UserData;
import valnozo.view.AdBannerView;

/** The ad waterfalls as FortuneListActivity/DreamActivity start them, over the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdsWaterfallTest {
    /**
     * The five networks setUp switches back to filling before each test, because several tests
     * turn one or more of them off.
     */
    private static final String[] NETWORKS = {StandInAds.ADPOPCORN, StandInAds.CAULY, StandInAds.ADMIXER,
            StandInAds.MOBWITH, StandInAds.ADFIT};
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Fill is switched per network by the tests, so every network starts each test filling
        // again.
        for (String n : NETWORKS) StandInAds.setFill(n, true);
        // Both flags are static and AplusCode sets them from result codes, as
        // aplusCodeMapsCodesToTheNoAdFlags shows, so they are emptied before each test.
        AplusCode.NO_AD = "";
        AplusCode.BANNER_NO_AD = "";
        // A bare Activity with the slot layout gives the helpers the *_banner_layout views they
        // look up by id.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ads_banner_slots);
        // BackendServer.start binds only once per JVM; later calls return the URL at once.
        BackendServer.start(activity.getString(R.string.base_url)); // also Admixer's ad server
    }

    @After
    public void tearDown() throws Exception {
        settle(); // callbacks the SDK threads post land in this test, not the next
        // Destroys the Admixer and Valnozo views of the list, interstitial and viewer helpers,
        // whose static fields the tests read directly.
        AdsHelperBannerList.BannerListDestoryAdmixer(activity);
        AdsHelperBannerList.BannerListDestoryValnozo(activity);
        AdsHelperInterList.InterListDestoryAdmixer(activity);
        AdsHelperInterList.InterListDestoryValnozo(activity);
        com.valvoria.goodday.ads.adview.AdsHelperBannerView.BannerViewDestoryAdmixer(activity);
        com.valvoria.goodday.ads.adview.AdsHelperBannerView.BannerViewDestoryValnozo(activity);
    }

    /**
     * Builds the list JSON Shell.storeAdLists stores, with percent 101 so the roll always loads.
     * For example, slots("a", "b") gives {"adListPercent":101,"AdListNo1":"a","AdListNo2":"b"}.
     */
    private static String slots(String... names) {
        StringBuilder json = new StringBuilder("{\"adListPercent\":101");
        for (int i = 0; i < names.length; i++) json.append(",\"AdListNo").append(i + 1).append("\":\"").append(names[i]).append('"');
        return json.append('}').toString();
    }

    /** Lets the stand-ins' posts, the bridge threads and the ad-id task finish. */
    private static void settle() throws InterruptedException {
        // Thirty rounds, each moving the main looper clock 50 ms and sleeping 10 ms of real time,
        // add up to 1.5 s of looper time and 0.3 s of wall time. This lets background threads post
        // and lets those posts run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the slot from this test's bare Activity, not from a FortuneListActivity the test
     * builds.
     */
    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Robolectric's WebView finishes no page: once Admixer's ad server answered the slot's AXAdView,
     * the view hears that its page loaded, as WebAdLoader tells it on a device.
     */
    private static void admixerPageLoaded(ViewGroup slot) {
        // The wait holds until the slot's first child is an AXAdView whose sendCommand(6, ...)
        // answers non-null. The event that follows then reports the page as loaded.
        Shell.until(() -> slot.getChildAt(0) instanceof AXAdView && ((AXAdView) slot.getChildAt(0)).sendCommand(6, null, null) != null);
        ((AXAdView) slot.getChildAt(0)).handleSingleEvent(1, 0, 0, null);
    }

    private void startBanners() {
        // Reads the stored banner list back from AppPrefs and starts the waterfall at its first
        // name with its percent, passing the same "1" and "" arguments that the slot-1 case in the
        // Valnozo test uses.
        AdbannerList list = AppPrefs.getInstance(activity).getAdBannerArraylist();
        AdsHelperBannerList.BANNER_AD_LIST(activity, list.getAdListNo1(), list.getAdListPercent(), "1", "");
    }

    @Test
    public void A1_A9_bannerWaterfallTakesTheNextSlotAfterEachNoFill() throws Exception {
        // The first three banner names lead to slots with fill turned off below, so the waterfall
        // must reach the fourth name, which A1_viewerHelper pairs with the mobwith layout.
        Shell.storeAdLists(slots("애드팝콘", "카울리", "애드믹서", "인라이플", "메조"), slots("카울리"));
        StandInAds.setFill(StandInAds.ADPOPCORN, false);
        StandInAds.setFill(StandInAds.CAULY, false);
        StandInAds.setFill(StandInAds.ADMIXER, false);
        startBanners();
        // Every failed slot must end GONE before the next is tried, so the three earlier layouts
        // are checked after the mobwith layout shows.
        Shell.until(() -> visibility(R.id.mobwith_banner_layout) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.adpopcorn_banner_layout));
        assertEquals(View.GONE, visibility(R.id.cauly_banner_layout));
        assertEquals(View.GONE, visibility(R.id.admixer_banner_layout));
        ViewGroup mobwith = activity.findViewById(R.id.mobwith_banner_layout);
        assertEquals(View.VISIBLE, mobwith.getVisibility());
        // The StandInAds MobWith view is a TextView whose text names its network.
        assertEquals("MobWith ad", ((TextView) mobwith.getChildAt(0)).getText().toString());
    }

    @Test
    public void A1_viewerHelperSendsEachOfTheFiveNamesToItsNetwork() throws Exception {
        // Names and layout ids are paired by index; the fifth name fills a static view rather than
        // a layout, so it is checked on its own after the loop.
        String[] names = {"애드팝콘", "카울리", "애드믹서", "인라이플"};
        int[] slots = {R.id.adpopcorn_banner_layout, R.id.cauly_banner_layout, R.id.admixer_banner_layout,
                R.id.mobwith_banner_layout};
        for (int i = 0; i < names.length; i++) {
            // Percent 101 makes the roll load every time.
            com.valvoria.goodday.ads.adview.AdsHelperBannerView.BANNER_AD_VIEW(activity, names[i], 101, "5", "");
            settle();
            // Only the Admixer slot needs the page-load push, since Robolectric's WebView never
            // finishes a page.
            if (slots[i] == R.id.admixer_banner_layout) admixerPageLoaded(activity.findViewById(slots[i]));
            assertEquals(names[i], View.VISIBLE, visibility(slots[i]));
        }
        com.valvoria.goodday.ads.adview.AdsHelperBannerView.BANNER_AD_VIEW(activity, "메조", 101, "5", "");
        // Checked right after the call, without settle(), so the helper must assign the view
        // synchronously.
        assertNotNull(com.valvoria.goodday.ads.adview.AdsHelperBannerView.mValnozo_View_Banner_AdManView);
    }

    @Test
    public void A9_anAdmixerPageThatNeverLoadsGivesWayAfterTheLoadTimeout() throws Exception {
        // Admixer is the only banner slot, so nothing can take over the slot but Admixer's own
        // handling.
        Shell.storeAdLists(slots("애드믹서"), slots("카울리"));
        startBanners();
        ViewGroup slot = activity.findViewById(R.id.admixer_banner_layout);
        Shell.until(() -> slot.getChildAt(0) instanceof AXAdView);
        // Eight seconds of looper time pass without admixerPageLoaded. After them the slot's first
        // child must be the TextView asserted below instead of the AXAdView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        settle();
        assertEquals("Admixer ad", ((TextView) slot.getChildAt(0)).getText().toString());
    }

    @Test
    public void A9_admixersOwnAdOnTheListScreen_fillShowsTheServersAd_noFillMovesOn() throws Exception {
        // FortuneListActivity is given user birth data before it starts.
        AppPrefs.getInstance(activity).setUserData(new Gson().fromJson("{f_name:'a',f_year:'1990',f_month:'1',f_day:'1'}", UserData.class));
        // Both lists put Admixer first and Cauly second, so the no-fill pass below falls through
        // to Cauly for the banner and for the interstitial.
        Shell.storeAdLists(slots("애드믹서", "카울리"), slots("애드믹서", "카울리"));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkOperatorName("LG U+"); // goes in the ad request's URL
        Intent intent = new Intent().putExtra("type", ContentsType.TODAY_FORTUNE).putExtra("title", "오늘의운세");
        // setup() runs create, start and resume, so the screen starts its own waterfalls.
        ActivityController<FortuneListActivity> screen = Robolectric.buildActivity(FortuneListActivity.class, intent).setup();
        ViewGroup slot = screen.get().findViewById(R.id.admixer_banner_layout);
        admixerPageLoaded(slot);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The markup comes from BackendServer.admixerAd, which is "Admixer " + adformat + " ad " +
        // unit + " " + size. A banner request for a 320 by 50 slot therefore contains "banner ad
        // <unit> 320x50".
        String ad = shadowOf((WebView) ((ViewGroup) slot.getChildAt(0)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(ad, ad.contains("banner ad " + AdsConfig.ADUNIT_ID_BANNER + " 320x50"));
        // The first screen is destroyed so the second starts with no Admixer view left over.
        screen.pause().stop().destroy();

        // With Admixer not filling, BackendServer answers its ad requests with 204.
        StandInAds.setFill(StandInAds.ADMIXER, false);
        Activity list = Robolectric.buildActivity(FortuneListActivity.class, intent).setup().get();
        Shell.until(() -> list.findViewById(R.id.cauly_banner_layout).getVisibility() == View.VISIBLE);
        // The interstitial shows as a dialog whose content view holds the network's TextView.
        Shell.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView inter = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cauly ad", inter.getText().toString());
    }

    @Test
    public void percentRoll_zeroNeverLoads_above100AlwaysLoads() throws Exception {
        Shell.storeAdLists(slots("카울리"), slots("카울리"));
        // Percent 0 must never load, so the slot stays without children even after settle().
        AdsHelperBannerList.BANNER_AD_LIST(activity, "카울리", 0, "1", "");
        settle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.cauly_banner_layout)).getChildCount());
        AdsHelperBannerList.BANNER_AD_LIST(activity, "카울리", 101, "1", "");
        settle();
        assertEquals(View.VISIBLE, visibility(R.id.cauly_banner_layout));
    }

    @Test
    public void valnozoIsSkippedRightAfterAFailedMobWith_butNotInSlot1() throws Exception {
        // MobWith fails in slot 1, so the Valnozo name after it is skipped and Cauly shows; the
        // null field proves no Valnozo view was made.
        Shell.storeAdLists(slots("인라이플", "메조", "카울리"), slots("카울리"));
        StandInAds.setFill(StandInAds.MOBWITH, false);
        startBanners();
        settle();
        assertNull(AdsHelperBannerList.mValnozo_List_Banner_AdManView);
        assertEquals(View.VISIBLE, visibility(R.id.cauly_banner_layout));

        Shell.storeAdLists(slots("메조", "카울리"), slots("카울리"));
        // Called directly with slot "1" and the failed MobWith name; the view field is set at
        // once, so the skip does not apply in slot 1.
        AdsHelperBannerList.BANNER_AD_LIST(activity, "메조", 101, "1", "인라이플");
        assertNotNull(AdsHelperBannerList.mValnozo_List_Banner_AdManView);
    }

    @Test
    public void A2_interstitialWaterfallShowsTheNextNetworksAd() throws Exception {
        // The interstitial list is Cauly then AdPopcorn, and Cauly is turned off.
        Shell.storeAdLists(slots("카울리"), slots("카울리", "애드팝콘"));
        StandInAds.setFill(StandInAds.CAULY, false);
        AdinterList list = AppPrefs.getInstance(activity).getAdInterArraylist();
        AdsHelperInterList.INTER_AD_LIST(activity, list.getAdListNo1(), list.getAdListPercent(), "1", "");
        settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNotNull(shown.findViewById(android.R.id.content));
        TextView ad = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("AdPopcorn ad", ad.getText().toString());
    }

    @Test
    public void A2_backInterstitialMovesOnWhenTheValnozoPageFails() throws Exception {
        // The back list uses AdListBackNo keys, which slots() does not build, so its JSON is
        // written out.
        Shell.storeAdLists(slots("카울리"), "{\"AdListBackNo1\":\"메조\",\"AdListBackNo2\":\"애드팝콘\"}");
        com.valvoria.goodday.ads.adlistback.AdsHelperInterBack.INTER_AD_BACK(activity, "메조", 101, "1", "");
        settle();
        // Reports a no-ad failure through the page's bridge; the helper must drop the page (null
        // field) and show the next name's dialog.
        com.valvoria.goodday.ads.adlistback.AdsHelperInterBack.mValnozo_Back_Interstitial_AdManPage.adView
                .webView.bridgeCall.adFail("noad", "404", "{}");
        settle();
        assertNull(com.valvoria.goodday.ads.adlistback.AdsHelperInterBack.mValnozo_Back_Interstitial_AdManPage);
        TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("AdPopcorn ad", ad.getText().toString());
    }

    private static String bridgeJson(String md) {
        // Wraps a mediation object under "md"; null gives "{}". For example, bridgeJson("{}")
        // gives {"md":{}}.
        return md == null ? "{}" : "{\"md\":" + md + "}";
    }

    @Test
    public void A3_valnozoBannerShowsOnSuccess200_andFailMovesOn() throws Exception {
        Shell.storeAdLists(slots("메조", "카울리"), slots("카울리"));
        startBanners();
        settle();
        AdBannerView banner = AdsHelperBannerList.mValnozo_List_Banner_AdManView;
        // The banner's WebView loads contents.html before the bridge reports anything.
        assertTrue(shadowOf(banner.webView.webView).getLastLoadedUrl().endsWith("/contents.html"));
        // A "guarantee" result with code 200 is the success path; the slot's first child must then
        // be this same AdBannerView.
        banner.webView.bridgeCall.adSuccuss("guarantee", "200", bridgeJson(null));
        settle();
        ViewGroup slot = activity.findViewById(R.id.valnozo_banner_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(banner, slot.getChildAt(0));

        // The first banner is destroyed so the restart creates a fresh one for the failure path.
        AdsHelperBannerList.BannerListDestoryValnozo(activity);
        startBanners();
        settle();
        AdsHelperBannerList.mValnozo_List_Banner_AdManView.webView.bridgeCall.adFail("noad", "404", "{}");
        settle();
        assertNull(AdsHelperBannerList.mValnozo_List_Banner_AdManView);
        assertEquals(View.VISIBLE, visibility(R.id.cauly_banner_layout));
    }

    @Test
    public void A5_mediationLoadsAdFitInKeyOrder_elseFailsWith404() throws Exception {
        Shell.storeAdLists(slots("메조", "카울리"), slots("카울리"));
        // Key "1" is written before key "0", yet client-a under "0" is the one loaded, so entries
        // are tried in key order, not written order.
        String md = "{\"1\":{\"2\":\"client-b\"},\"0\":{\"2\":\"client-a\"}}";
        startBanners();
        settle();
        AdBannerView banner = AdsHelperBannerList.mValnozo_List_Banner_AdManView;
        banner.webView.bridgeCall.adFail("noad", "404", bridgeJson(md));
        settle();
        ViewGroup slot = activity.findViewById(R.id.valnozo_banner_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("AdFit ad client-a", ((TextView) banner.getChildAt(0)).getText().toString());

        AdsHelperBannerList.BannerListDestoryValnozo(activity);
        // With AdFit off, both mediation entries fail; the banner is dropped and the waterfall
        // moves to Cauly.
        StandInAds.setFill(StandInAds.ADFIT, false);
        startBanners();
        settle();
        AdsHelperBannerList.mValnozo_List_Banner_AdManView.webView.bridgeCall.adFail("noad", "404", bridgeJson(md));
        settle();
        assertNull(AdsHelperBannerList.mValnozo_List_Banner_AdManView);
        assertEquals(View.VISIBLE, visibility(R.id.cauly_banner_layout));
    }

    @Test
    public void A4_valnozoInterstitialPopupIsSized2to3FromTheScreen() throws Exception {
        // Only the interstitial list matters here; it is started directly with the Valnozo name.
        Shell.storeAdLists(slots("카울리"), slots("메조"));
        AdsHelperInterList.INTER_AD_LIST(activity, "메조", 101, "1", "");
        settle();
        AdBannerView page = AdsHelperInterList.mValnozo_List_Interstitial_AdManPage.adView;
        page.webView.bridgeCall.adSuccuss("guarantee", "200", "{}");
        settle();
        Dialog dialog = AdsHelperInterList.mValnozo_List_Interstitial_AdManPage.dialog;
        assertTrue(dialog.isShowing());
        // Default screen 320x470 dp: 320 wide would need 480 high, so the height is fitted first.
        ViewGroup.LayoutParams size = page.getLayoutParams();
        // The expected sizes are dp values times the screen density, rounded as the layout params
        // hold them in pixels.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(160 * density), size.width);
        assertEquals(Math.round(240 * density), size.height);
    }

    /** Records the codes AdBannerView answers with. */
    private static class Codes implements AdListener2 {
        /**
         * Codes in the order onAdFailCode received them; the other callbacks record nothing.
         */
        final List<String> fails = new ArrayList<>();

        public void onAdSuccessCode(Object s, String id, String type, String code, String message) {
        }

        public void onAdFailCode(Object s, String id, String type, String code, String message) {
            fails.add(code);
        }

        public void onAdErrorCode(Object s, String id, String type, String code, String message) {
        }

        public void onAdEvent(Object s, String id, String type, String code, String message) {
        }

        public void onPermissionSetting(Object s, String id) {
        }
    }

    @Test
    public void A3_preChecksAnswerScreen4000_setting2000_offline1000() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AdData data = new AdData();
        data.major("bannerid", "1", 0, 0, 0, "", app.getPackageName(), "app", 320, 50);
        Codes codes = new Codes();
        AdBannerView banner = new AdBannerView(activity);
        // One banner and one listener serve all three requests, so codes.fails collects the three
        // failures in request order.
        banner.setData(data, codes);

        // A non-interactive screen makes the first request fail with 4000.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        banner.request(new Handler());
        settle();
        // With the screen on again but the data still holding zeros, the second request fails with
        // 2000. After the values become 7 and the active network is removed, the third fails with
        // 1000.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        banner.request(new Handler());
        settle();
        data.major("bannerid", "1", 7, 7, 7, "", app.getPackageName(), "app", 320, 50);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        banner.request(new Handler());
        settle();
        assertEquals(List.of("4000", "2000", "1000"), codes.fails);
    }

    /** Records what the handler receives. */
    private static class Seen extends Handler {
        /**
         * Holds each message's obj in arrival order.
         */
        final List<Object> messages = new ArrayList<>();

        Seen() {
            super(Looper.getMainLooper());
        }

        /**
         * Overriding dispatchMessage catches every message, whether or not it carries a callback.
         */
        @Override
        public void dispatchMessage(android.os.Message msg) {
            messages.add(msg.obj);
        }
    }

    @Test
    public void aplusCodeMapsCodesToTheNoAdFlags() {
        Seen seen = new Seen();
        // A guarantee 200 sets BANNER_NO_AD to "SUCCESS", and a house 200 sets NO_AD to "NO".
        AplusCode.onAdSuccessCode("guarantee", "200", "", seen);
        assertEquals("SUCCESS", AplusCode.BANNER_NO_AD);
        AplusCode.onAdSuccessCode("house", "200", "", seen);
        assertEquals("NO", AplusCode.NO_AD);
        // Both flags are cleared so each error check starts from empty.
        AplusCode.NO_AD = AplusCode.BANNER_NO_AD = "";
        // Code "-99" leaves NO_AD empty, while "-2" sets BANNER_NO_AD to "NO".
        AplusCode.onAdErrorCode("-99", "", "", seen);
        assertEquals("", AplusCode.NO_AD);
        AplusCode.onAdErrorCode("-2", "", "", seen);
        assertEquals("NO", AplusCode.BANNER_NO_AD);
        AplusCode.onAdFailCode("noad", "2000", "", seen);
        // Five calls leave four messages, so one call posts nothing. The fail call's text is the
        // last one, at index 3, and no message has a null obj.
        assertEquals(4, seen.messages.size());
        assertEquals("onAdFailCode [ 2000 ] DEVICE_SETTING_ERROR", seen.messages.get(3));
        assertFalse(seen.messages.contains(null));
    }

    /**
     * Runs the Valnozo-then-Cauly banner waterfall, reports success with the given JSON, and
     * returns the banner that now fills the Valnozo slot.
     */
    private AdBannerView shownValnozoBanner(String successJson) throws Exception {
        Shell.storeAdLists(slots("메조", "카울리"), slots("카울리"));
        startBanners();
        settle();
        AdBannerView banner = AdsHelperBannerList.mValnozo_List_Banner_AdManView;
        banner.webView.bridgeCall.adSuccuss("guarantee", "200", successJson);
        settle();
        return banner;
    }

    @Test
    public void A7_theOmScriptIsReadWhenTheCdnSendsItGzipped() throws Exception {
        // Port 0 lets the system choose a free port, which the script URL reads back.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        cdn.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(body)) {
                gz.write("var omid = {};".getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Encoding", "gzip"); // it was asked for gzip
            ex.sendResponseHeaders(200, body.size());
            ex.getResponseBody().write(body.toByteArray());
            ex.close();
        });
        cdn.start();
        NetworkRequest script = new CylaLixScriptRequest(activity, new Message());
        script.url = "http://localhost:" + cdn.getAddress().getPort() + "/cylalix-v1.js";
        // doInBackground runs on the test thread, so the response is already read and decompressed
        // when the assertion runs.
        new HttpRequestTask(activity, new Handler(Looper.getMainLooper())).doInBackground(new Object[]{script});
        // stop(0) closes the server without waiting for exchanges still open.
        cdn.stop(0);
        assertEquals("var omid = {};", script.responseText);
    }

    @Test
    public void A7_viewabilityCallsThePageOnceVisibleForItsTime() throws Exception {
        // a verification list starts the OM session (its script fetch fails here, which starts it too)
        AdBannerView banner = shownValnozoBanner("{\"viewability_time\":\"300\",\"verification\":[{\"vendor\":\"v\","
                + "\"verificationparameters\":\"p\",\"javascriptresource\":{\"apiframework\":\"omid\",\"url\":\"https://verify.example/v.js\"}}]}");
        // The verification list in the success JSON is enough for the OM session to run.
        assertTrue(banner.webView.cylalixSession.sessionRunning);
        banner.setMinimumWidth(320); // the creative's size
        banner.setMinimumHeight(50);
        // The impression event starts a check that waits for the 300 ms viewability_time.
        banner.webView.bridgeCall.adEvent("imp", "imp", "");
        // At 200 ms, less than the 300 ms asked for, the check must still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(banner.viewabilityCheck);
        // settle() runs past the remaining time; the page is then called with
        // bridgeViewabilityCall and the check is cleared.
        settle();
        assertEquals("javascript:bridgeViewabilityCall()", shadowOf(banner.webView.webView).getLastLoadedUrl());
        assertNull(banner.viewabilityCheck);
    }

    @Test
    public void A8_creativeOpenStartsTheLinkAndTearsTheBannerDown() throws Exception {
        AdBannerView banner = shownValnozoBanner("{}");
        // An MRAID open with a URL must start an ACTION_VIEW intent for that URL and destroy the
        // banner.
        banner.webView.bridgeCall.adMraid("open", "mraid", "{\"url\":\"https://shop.example/item\"}");
        settle();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://shop.example/item", started.getDataString());
        assertNull(AdsHelperBannerList.mValnozo_List_Banner_AdManView);
    }

    @Test
    public void A6_adIdComesFromThePlayServicesBinder() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent("com.google.android.gms.ads.identifier.service.START")
                .setPackage("com.google.android.gms");
        android.content.ComponentName service = new android.content.ComponentName("com.google.android.gms", "AdIdService");
        // The service is registered under the Play services package with a filter for the start
        // action, so AdIdTask can bind to it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        android.content.IntentFilter filter = new android.content.IntentFilter(intent.getAction());
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, filter);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                // enforceInterface fails the call unless the caller wrote this descriptor first.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                // Transaction 1 answers the id "ad-id-1"; any other transaction answers int 0,
                // which the task reports as limited false.
                if (code == 1) reply.writeString("ad-id-1"); else reply.writeInt(0);
                return true;
            }
        });
        // Array slots let the lambda store its results, since it may only capture effectively
        // final locals.
        String[] got = new String[2];
        new app.ads.AdIdTask(app, (adId, limited) -> {
            got[0] = adId;
            got[1] = String.valueOf(limited);
        }).startTask();
        settle();
        assertEquals("ad-id-1", got[0]);
        assertEquals("false", got[1]);
    }

    @Test
    public void A10_monitorsStartWithTheFirstVisibleSessionAndStopWithTheLast() {
        // The session manager is initialized with the application before any session is tracked.
        ads.viewability.AdSessionManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        ads.session.TrackedAdSession session = new ads.session.TrackedAdSession(new View(activity));
        ads.viewability.AdSessionRegistry registry = ads.viewability.AdSessionRegistry.getInstance();
        registry.register(session);
        // the monitors watch the volume setting while a session is visible
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Marking the one session visible must register exactly one observer on Settings.System,
        // and unregistering it must remove that observer again.
        registry.markVisible(session);
        assertEquals(1, resolver.getContentObservers(android.provider.Settings.System.CONTENT_URI).size());
        registry.unregister(session);
        assertEquals(0, resolver.getContentObservers(android.provider.Settings.System.CONTENT_URI).size());
    }
}
