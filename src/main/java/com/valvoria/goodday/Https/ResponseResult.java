/*
 * Mutable record of one HTTP outcome: a success flag, a status code and a response body.
 * RequestSeries builds one for each completed call, and the setters let callers overwrite any
 * field afterwards.
 */
package com.valvoria.goodday.Https;

import java.io.Serializable;

public class ResponseResult implements Serializable {
    private boolean isSuccessful;
    private int responseCode;
    /**
     * Java serialization of this object succeeds only if the body it holds is itself Serializable.
     */
    private Object responseData;

    public ResponseResult(boolean isSuccessful, int responseCode, Object responseData) {
        this.isSuccessful = isSuccessful;
        this.responseCode = responseCode;
        this.responseData = responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Object getResponseData() {
        return responseData;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    @Override
    public String toString() {
        // For example, a successful call gives ResponseResult{isSuccessful=true, responseCode=200,
        // responseData=…}.
        return "ResponseResult{" +
                "isSuccessful=" + isSuccessful +
                ", responseCode=" + responseCode +
                ", responseData=" + responseData +
                '}';
    }
}
