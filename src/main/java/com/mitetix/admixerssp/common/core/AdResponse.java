/*
 * Carries the result of one server call: a status code, an error code and message, and the parsed
 * JSON body. Each part is filled through a setter. toString reports the error fields and body but
 * leaves out the status code.
 */
package com.mitetix.admixerssp.common.core;

import org.json.JSONObject;

public class AdResponse {
    private String errorCode;

    private String errorMsg;

    private JSONObject body;
    private int statusCode;

    public JSONObject getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdResponse{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
