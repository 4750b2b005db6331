/*
 * Hosts a single web banner that callers drive through sendCommand: set a listener, set the parent
 * rect, start, stop, or read the ad data. On start it creates a WebAdLoader, registers itself as
 * that loader's event handler, and turns load and click events into reflective callbacks on the
 * listener. The parent rect must be set before start, because startBanner passes it to the loader
 * as the view rect that later sizes the added WebView. Only one loader is live at a time, and stop
 * tears it down and clears the listener.
 */
package com.mitetix.admixerssp.common.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mitetix.admixerssp.common.AdMixerLog;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AXAdView extends RelativeLayout
	implements AdEventHandler {
	WebAdLoader adController = null;
	@Override
	public void handleSingleEvent(int what, int arg1, int arg2, Object obj) {		
		// Event 1 carries the load result code in arg1 and an optional message in obj. Event 2
		// carries the tapped URL, and the click is reported only when UrlHandler.openUrl says it
		// handled the URL.
		switch ( what ) {
		case 1: {	
			onLoadResult(arg1,(String)obj);
			break;
		}
		case 2: {
			if(UrlHandler.openUrl(getContext(), (String)obj)) {
				notifyListener("onClickedAd", 0, null);
			}
			break;
		}
		}
	}
	
	/**
	 * A second start while a loader exists is ignored, so stop must run first. A missing or
	 * mistyped key in adInfo ends in onFailedToReceiveAd with code 1 and no loader, because all
	 * parsing happens before the loader is created.
	 */
	void startBanner(JSONObject adInfo) {
		if (adController != null) {
			AdMixerLog.d("AdMixer Banner Already Started");
			return;
		}

		try {
			AdRequest request = new AdRequest.AdRequestBuilder(adInfo.getString("media_key"), adInfo.getString("adunit_id"),
					"banner", adInfo.getInt("width"), adInfo.getInt("height"))
					.setMode(0)
					.build();

			// With a houseAd key the request is rebuilt with the same fields plus the house ad
			// name, which makes the loader use the house-ad endpoint.
			if (adInfo.has("houseAd")) {
				request = new AdRequest.AdRequestBuilder(adInfo.getString("media_key"), adInfo.getString("adunit_id"),
						"banner", adInfo.getInt("width"), adInfo.getInt("height"))
						.setMode(0)
						.setHouseAdName(adInfo.getString("houseAd")).build();
			}
			adController = new WebAdLoader(getContext(),request);

			adController.setListener(this);
			adController.setViewRect(parentRect);
			adController.start();
			AdMixerLog.d("AdMixer Banner Started");
		} catch (JSONException e) {
			AdMixerLog.d("AdMixer Banner " + "Load" + " Failed : errorCode - " + 1 + ", errorMsg : " + "Error Parsing Ad Info");
			notifyListener("onFailedToReceiveAd", 1, "Error Parsing Ad Info");
		}
	}
	
	void setParentRect(Rect rc) {
		parentRect = rc;
	}
	
	private void stopBanner() {
		if (adController == null)
			return;
		AdMixerLog.d("AdMixer Banner Stopping");
		adController.stop();
		adController = null;
		// Dropping the listener means any event still delivered after stopping reaches no one.
		listener = null;
		this.removeAllViews();
		AdMixerLog.d("AdMixer Banner Stopped");
	}
	
	void onLoadResult(int resultCode,String errMsg) {
		if (resultCode == 0) {
			AdMixerLog.d("AdMixer Banner Loaded");
			try {
				JSONObject  outInfo = adController.getAdData();
				String bgColor = outInfo.getString("ext_color");
				if (bgColor.length() > 0) {
					// ext_color is read as six hex digits RRGGBB, so "FF8000" gives rgb(255, 128,
					// 0). An empty value keeps the transparent background, and a short or
					// malformed one is swallowed by the catch below.
					this.setBackgroundColor(Color.rgb(
							Integer.parseInt(bgColor.substring(0, 2), 16),
							Integer.parseInt(bgColor.substring(2, 4), 16),
							Integer.parseInt(bgColor.substring(4,6),16)));
				}
			} catch (Throwable th) {
			}
			// The WebView takes the loader's view rect size, which in mode 0 was grown to at least
			// the requested dp size.
			int width = adController.viewRect.width();
			int height = adController.viewRect.height();
			
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					width,
					height);			
			
			// A success that comes with a message adds no view and sends no callback.
			if (errMsg == null) {
				WebView wwv = adController.getWebView(0, true);
				addView(wwv, layoutParams);
				notifyListener("onReceivedAd",0,null);
			}			
		}
		else {
			AdMixerLog.d("AdMixer Banner" + " Load Failed : errorCode - " + resultCode + ", errorMsg : " + errMsg);
			notifyListener("onFailedToReceiveAd", resultCode, errMsg);
		}
	}
	
	
	public AXAdView(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
	}
	
	void setListener(Object listener) {
		this.listener = listener;
	}
	
	
	
	/**
	 * Codes 1–4 and 6 are handled. Code 6 returns the loader's ad JSON while a loader exists, and
	 * every other path returns null.
	 */
	public Object sendCommand(int code, Object data, Object extra) {
		switch (code){
		case 1: {
			setListener(data);
			break;
		}
		case 2: {
			setParentRect((Rect)data);
			break;
		}
		case 3: {
			startBanner((JSONObject)data);
			break;
		}
		case 4: {
			stopBanner();
			break;
		}
		case 6: {
			if (adController != null)
				return adController.getAdData();
			break;
		}
		}
		return null;
	}
	
	/**
	 * Looks up a public responseAXEvent(Object, String, Integer, Object) on the listener's class
	 * and invokes it with this view; code is boxed to Integer to match. A listener without that
	 * method, or one that throws, only causes a printed stack trace.
	 */
	private void notifyListener(String name,int code,Object extra) {
		if (listener == null)
			return;
		try {
			Method m = listener.getClass().getMethod("responseAXEvent",
					new Class[] { Object.class, String.class, Integer.class, Object.class });
			m.invoke(listener, new Object[] { this, name,code,extra});
			
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	
	Object listener;
	Rect parentRect;
}
