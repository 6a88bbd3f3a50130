package zblibrary.demo.d;

import android.os.Build;

/**
 * 系统信息
 */
public class b {

    /** 系统SDK版本号 */
    public static int b() {
        return Build.VERSION.SDK_INT;
    }
}
