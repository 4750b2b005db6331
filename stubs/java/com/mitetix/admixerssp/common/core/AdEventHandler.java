// Stand-in for the Admixer SDK's event receiver (com.mitetix.admixerssp.common.core.AdEventHandler).
package com.mitetix.admixerssp.common.core;

public interface AdEventHandler {
    void handleSingleEvent(int what, int arg1, int arg2, Object obj);
}
