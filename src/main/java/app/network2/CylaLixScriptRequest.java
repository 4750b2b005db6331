/*
 * Sets up a GET request for a fixed JavaScript file URL, with a fresh ResponseBody, so a response
 * is read into text instead of reported as code 5.
 */
package app.network2;

import android.content.Context;
import android.os.Message;

import app.data.ResponseBody;
import app.log.Logger;

public final class CylaLixScriptRequest extends NetworkRequest {

    public CylaLixScriptRequest(Context context, Message message) {
        method = "GET";
        url = OM_SDK_JS;
        Logger.d("request url : " + url);
        responseBody = new ResponseBody();
    }

    private static final String OM_SDK_JS = "https://cdn.sdkhost.example/sdk/Test-2024/omjs/cylalix-v1.js";
}
