// Stand-in for the AMap location SDK (com.amap.api.location), which can't be had here: only the members the app calls.
// This device has no location source: every start reports a failed fix (error code 13) to the listener.
package com.amap.api.location;

import android.content.Context;

/**
 * 定位客户端
 */
public class AMapLocationClient {

    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap client, no fix is sought: the listener gets error 13 at once.
     */
    public void startLocation() {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
