/*
 * Reads the running device's API level from Build.VERSION.SDK_INT.
 */
package zblibrary.demo.d;

import android.os.Build;

/**
 * 系统信息
 */
public class SystemInfo {

    /** 系统SDK版本号 */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
