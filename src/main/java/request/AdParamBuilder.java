package request;

import android.content.Context;
import android.os.Build;

import com.mmc.man.data.AdData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request values AdBannerView hands to the creative page: the slot (publisher, media,
 * section, size, mode), the app and the device with its ids. buildParam gives them as a query string
 * ("base" for the ad server, "ssp" adds the SSP marker); buildBody gives them as JSON for the
 * "ad_plus" server, with whether the advertising id changed since the last request.
 */
public class AdParamBuilder {
    private final Context context;
    private final AdData adData;

    public AdParamBuilder(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    private JSONObject values(String adId, String sid, String installId) throws JSONException {
        JSONObject values = new JSONObject();
        values.put("p", adData.getPublisherId());
        values.put("m", adData.getMediaId());
        values.put("s", adData.getSectionId());
        values.put("adno", adData.getApiMode());
        values.put("w", adData.getAdAreaWidth());
        values.put("h", adData.getAdAreaHeight());
        values.put("app_id", adData.getAppId());
        values.put("app_name", adData.getAppName());
        values.put("store_url", adData.getStoreUrl());
        values.put("age", adData.getUserAgeLevel());
        values.put("adid", adId);
        values.put("sid", sid);
        values.put("install_id", installId);
        values.put("os", "android");
        values.put("os_v", Build.VERSION.RELEASE);
        values.put("model", Build.MODEL);
        values.put("lang", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        return values;
    }

    public String buildParam(String adId, String sid, String installId, String type) throws JSONException {
        JSONObject values = values(adId, sid, installId);
        if ("ssp".equals(type)) {
            values.put("ssp", "1");
        }
        StringBuilder query = new StringBuilder();
        for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (query.length() > 0) query.append('&');
            query.append(key).append('=').append(android.net.Uri.encode(String.valueOf(values.get(key))));
        }
        return query.toString();
    }

    public String buildBody(String adId, String sid, String installId, boolean didChanged) throws JSONException {
        JSONObject values = values(adId, sid, installId);
        values.put("did_changed", didChanged ? "1" : "0");
        return values.toString();
    }
}
