// Stand-in for the Admixer SDK's HTTP command (com.mitetix.admixerssp.common.command.CommandTask):
// GETs its URL and keeps the answer as an AdResponse (status 0 with the JSON body on HTTP 200,
// otherwise status 1 with the error).
package com.mitetix.admixerssp.common.command;

import android.content.Context;

import com.mitetix.admixerssp.common.core.AdResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class CommandTask extends BaseCommand {
    private String url;

    public CommandTask(Context context, OnCommandResult listener) {
        super(context, listener);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void run() {
        AdResponse response = new AdResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                String body = out.toString("UTF-8");
                response.setBody(body.isEmpty() ? new JSONObject() : new JSONObject(body));
            }
            response.setStatusCode(0);
        } catch (Exception e) {
            response.setStatusCode(1);
            response.setErrorCode("1");
            response.setErrorMsg(String.valueOf(e.getMessage()));
        }
        data = response;
    }
}
