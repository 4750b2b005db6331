// Stand-in for the AdPopcorn SSP SDK's error holder (com.igaworks.ssp.SSPErrorCode).
package com.igaworks.ssp;

public class SSPErrorCode {
    public static final int NO_AD = 5002;

    private final int code;
    private final String message;

    public SSPErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
