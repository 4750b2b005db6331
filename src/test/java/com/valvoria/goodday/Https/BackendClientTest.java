package com.valvoria.goodday.Https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.airquality.advice.SkyIconResolver;
import backend.BackendServer;
import com.valvoria.goodday.R;
import com.valvoria.goodday.Weathers.models.getAdress;
import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getMidLandFcst;
import com.valvoria.goodday.Weathers.models.getMidTa;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own client (HttpHelper, IntegratedAPI, RequestSeries) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    private Application app;
    private IntegratedAPI api;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start(app.getString(R.string.base_url));
        api = HttpHelper.getAPI(app);
    }

    private static int get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return c.getResponseCode();
    }

    @Test
    public void S1_startSeriesReturnsAdListsVersionAndNoticeInOrder() throws Exception {
        BackendServer.set("version.forceUpdateState", "1");
        BackendServer.set("notice.noticeState", "1");
        try {
            List<ResponseResult>[] out = new List[1];
            new RequestSeries.Builder(results -> out[0] = results)
                    .addRequest(api.getAdinterlist()).addRequest(api.getAdbannerlist())
                    .addRequest(api.getVersion()).addRequest(api.getNotice()).build().startRequest();
            for (int i = 0; out[0] == null && i < 200; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(4, out[0].size());
            assertEquals("카울리", ((AdinterList) out[0].get(0).getResponseData()).getAdListNo1());
            assertEquals(50, ((AdinterList) out[0].get(0).getResponseData()).getAdListBackPercent());
            assertEquals("애드팝콘", ((AdbannerList) out[0].get(1).getResponseData()).getAdListNo1());
            AppVersion version = (AppVersion) out[0].get(2).getResponseData();
            assertTrue(version.isForceUpdateOn());
            assertEquals("1.0", version.getAppVersion());
            assertEquals(1, version.getWeatherUpdateState());
            assertTrue(((AppNotice) out[0].get(3).getResponseData()).isNoticeWork());
        } finally {
            BackendServer.set("version.forceUpdateState", null);
            BackendServer.set("notice.noticeState", null);
        }
    }

    @Test
    public void S3_exitBannerImageAndPageAreServed() throws Exception {
        EndToolBanner banner = api.getBanners().execute().body();
        assertEquals(200, get(app.getString(R.string.endtool_url) + banner.getEndBannerImage()));
        assertTrue(api.getBannersnew().execute().body().getEndBannerUrl().startsWith(app.getString(R.string.error_url)));
    }

    @Test
    public void S5_reportMailIsRecorded() throws Exception {
        assertTrue(api.sendMail("건의", "날씨 & 운세").execute().isSuccessful());
        String[] last = BackendServer.mails().get(BackendServer.mails().size() - 1);
        assertEquals("건의", last[0]);
        assertEquals("날씨 & 운세", last[1]);
    }

    @Test
    public void W1_W6_regionThenForecastsParseWithTheListLengthsTheScreensNeed() throws Exception {
        getAdress a = api.getAdress("서울특별시", "종로구", "청운효자동").execute().body().get(0);
        assertEquals("60", a.getX());
        assertEquals(0, api.getAdress("서울특별시", "종로구", "없는동").execute().body().size());

        getVilageFcst v = api.getVilageFcst(a.getX(), a.getY()).execute().body().get(0);
        int n = SkyIconResolver.replace(v.getT3h()).length;
        for (String list : new String[]{v.getPty(), v.getSky(), v.getReh(), v.getPop(), v.getWsd(), v.getFcstdate(), v.getFcsttime()}) {
            assertEquals(n, SkyIconResolver.replace(list).length);
        }
        Calendar c = Calendar.getInstance();
        String today = new SimpleDateFormat("MMdd").format(c.getTime());
        c.add(Calendar.DATE, 1);
        String first = SkyIconResolver.replace(v.getFcstdate())[0];
        assertTrue(first.equals(today) || first.equals(new SimpleDateFormat("MMdd").format(c.getTime())));
        Double.parseDouble(v.getTmn().substring(0, v.getTmn().indexOf(",")));

        getUltraSrtFcst f = api.getUltraSrtFcst(a.getX(), a.getY()).execute().body().get(0);
        assertTrue(SkyIconResolver.replace(f.getPTY())[0].startsWith("db"));
        Double.parseDouble(api.getUltraSrtNcst(a.getX(), a.getY()).execute().body().get(0).getT1H());

        getLandFcst land = api.getLandFcst(a.getTemperature()).execute().body().get(0);
        assertEquals(4, SkyIconResolver.replace(land.getTW()).length);
        assertEquals(4, SkyIconResolver.replace(land.getTA()).length);
        getMidLandFcst mid = api.getMidLandFcst(a.getLandweather()).execute().body().get(0);
        getMidTa ta = api.getMidTa(a.getTemperature()).execute().body().get(0);
        assertEquals(5, SkyIconResolver.replace(mid.getWFAM()).length);
        assertEquals(5, SkyIconResolver.replace(mid.getWFPM()).length);
        assertEquals(5, SkyIconResolver.replace(ta.getTAMIN()).length);
        assertEquals(5, SkyIconResolver.replace(ta.getTAMAX()).length);

        getFineDusts dust = api.getFineDusts20(a.getNo2(), a.getNo3(), a.getMise01()).execute().body().get(0);
        Integer.parseInt(dust.getPm10Value());
        Integer.parseInt(dust.getPm25Value());
        Integer.parseInt(api.getUVIdx(a.getRss()).execute().body().get(0).getToday());
    }

    @Test
    public void G2_dailyPagesAnswerAtTheUrlsTheHomeTabBuilds() throws Exception {
        String day = new SimpleDateFormat("MMdd").format(Calendar.getInstance().getTime());
        assertEquals(200, get(app.getString(R.string.good_txt) + day + "/index.html"));
        assertEquals(200, get(app.getString(R.string.good_quiz) + day + "/index01.html"));
        assertEquals(200, get(app.getString(R.string.good_quiz) + day + "/index02.html"));
        assertEquals(200, get(app.getString(R.string.rowlett)));
        assertEquals(200, get(app.getString(R.string.weather)));
    }
}
