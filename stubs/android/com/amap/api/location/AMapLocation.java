// Stand-in for the AMap location SDK (com.amap.api.location), which can't be had here: only the members the app calls.
package com.amap.api.location;

/**
 * 定位结果：errorCode 为0表示定位成功
 */
public class AMapLocation {

    /** 没有取得定位所需的信息，定位失败 */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private final int errorCode;

    public AMapLocation(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
