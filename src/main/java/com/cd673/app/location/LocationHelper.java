/*
 * Wraps one AMap location client in static state shared by the whole process. init builds the
 * client with high-accuracy mode and a 10 second interval, and getInstance runs it once through
 * the private constructor; the client, option, Context and last fix live in static fields.
 * getLocation answers from the cached lastLocation or starts a fix. The listener stops the client
 * at its first result, so each start yields one reading. stopLocation destroys the client and
 * calls init again so the helper stays usable.
 */
package com.cd673.app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import zuo.biao.library.util.ToastUtil;

/**
 * 定位记录帮助类
 */
public class LocationHelper {

    /**
     * 回调
     */
    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);
    }

    private static LocationHelper instance = null;
    private static Context appContext;
    private static AMapLocationClient locationClient;
    public static AMapLocationClientOption locationOption = null;

    /**
     * 上次定位到的结果
     */
    public static AMapLocation lastLocation = null;

    /**
     * 获取实例对象
     */
    public static LocationHelper getInstance(Context context) {
        // Only the first Context is kept; later calls return the existing instance regardless of
        // the argument.
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    private LocationHelper(Context context) {
        init(context);
    }

    /**
     * 实例化必要的组件
     */
    public static void init(Context context) {
        // appContext is kept for the toasts in the listener and for the re-init in stopLocation.
        appContext = context;
        locationClient = new AMapLocationClient(context);
        // 获得默认的定位参数
        locationOption = new AMapLocationClientOption();
        // 设置模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(10 * 1000L); // 10秒钟请求一次
        // 设置定位配置项
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 获取位置
     */
    public void getLocation(LocationCallback callback) {
        if (lastLocation == null) {
            startLocation(callback);
        } else {
            // A cached fix is delivered synchronously and never refreshed here; startLocation must
            // be called to get a new one.
            callback.onLocationReceived(lastLocation);
        }
    }

    /**
     * 开启定位
     */
    public void startLocation(final LocationCallback callback) {
        if (locationClient != null) {
            locationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Stopping on the first result makes each startLocation deliver one fix even
                    // though the option requests one every 10 seconds.
                    locationClient.stopLocation();
                    if (location != null) {
                        // The callback runs only on error code 0, and null results never reach it.
                        // Errors pass a message to ToastUtil.showShortToast with appContext, with code 12 getting the
                        // permission text.
                        if (location.getErrorCode() == 0) {
                            lastLocation = location;
                            callback.onLocationReceived(location);
                        } else if (location.getErrorCode() == 12) {
                            ToastUtil.showShortToast(appContext, "请在设备的设置中开启定位权限");
                        } else {
                            ToastUtil.showShortToast(appContext, "定位失败, code: " + location.getErrorCode());
                        }
                    }
                }

            });
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            // The client is destroyed and a fresh one made for a later getLocation, while
            // lastLocation stays cached.
            locationClient.stopLocation();
            locationClient.onDestroy();
            init(appContext);
        }
    }

}
