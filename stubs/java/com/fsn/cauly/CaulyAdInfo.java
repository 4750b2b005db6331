// Stand-in for the Cauly SDK's CaulyAdInfo (com.fsn.cauly): the settings a Cauly ad is requested with.
package com.fsn.cauly;

public class CaulyAdInfo {
    final String appCode;

    CaulyAdInfo(String appCode) {
        this.appCode = appCode;
    }
}
