/*
 * Checks the server for a newer app version and, when the user agrees, downloads and opens the new
 * package. checkUpdate fetches the version record, and handleVersionInfo compares its dotted
 * number against the running version name. The outcome goes to the optional UpdateListener. A
 * caller that gets onUpdateAvailable can pass the info to showUpdateDialog, whose confirm button
 * starts the download.
 */
package com.cd673.app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.application.MyApplication;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.CommonDataApi;
import com.cd673.app.personalcenter.setting.bean.VersionInfo;
import com.cd673.app.view.ConfirmDialog;

import java.io.File;

import zuo.biao.library.util.DownloadUtil;
import zuo.biao.library.util.JsonUtil;
import zuo.biao.library.util.ToastUtil;

public class VersionUpdater {

    public static final String TAG = VersionUpdater.class.getSimpleName();

    public static void checkUpdate(final Context context, final UpdateListener listener) {
        CommonDataApi.loadVersion(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String data) {
                // A body that does not parse to a VersionInfo counts as no update, as does any
                // request failure.
                VersionInfo versionInfo = JsonUtil.parseObject(data, VersionInfo.class);
                if (versionInfo != null) {
                    handleVersionInfo(versionInfo, listener);
                } else if (listener != null) {
                    listener.onNoUpdate();
                }
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onNoUpdate();
                }
            }

            @Override
            public String getTag() {
                return VersionUpdater.class.getSimpleName();
            }
        });
    }

    /**
     * 是否需要升级
     */
    private static void handleVersionInfo(VersionInfo versionInfo, UpdateListener listener) {
        // Only a non-empty number containing a dot is compared; anything else reports no update.
        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.num) && versionInfo.num.contains(".")) {

            //当前版本号
            String curVersion = MyApplication.getInstance().getVersionName();
            String[] curNum = curVersion.split("\\.");

            //获取最新版本号
            String latestVersion = versionInfo.num;
            if (latestVersion.contains("v") || latestVersion.contains("V")) {
                // Drops the first character whenever the number contains v or V anywhere, so
                // "v1.4.2" becomes "1.4.2".
                latestVersion = latestVersion.substring(1, latestVersion.length());
            }
            String[] latestNum = latestVersion.split("\\.");

            //比较版本号
            if (!isNewerVersion(curNum, latestNum)) {
                if (listener != null) {
                    listener.onNoUpdate();
                }
            } else {
                if (listener != null) {
                    listener.onUpdateAvailable(versionInfo);
                }
            }
        } else if (listener != null) {
            listener.onNoUpdate();
        }
    }

    private static boolean isNewerVersion(String[] curVersion, String[] latestVersion) {
        boolean isUpdate = false;
        // Segments are compared as integers from the left, and the first difference decides:
        // current 1.10 against latest 1.9 is not newer, while 1.2 against 1.3 is. Every segment
        // must be a plain integer, since Integer.valueOf throws NumberFormatException otherwise.
        for (int i = 0; i < curVersion.length && i < latestVersion.length; i++) {
            if (Integer.valueOf(curVersion[i]) > Integer.valueOf(latestVersion[i])) {
                return isUpdate;
            }
            if (Integer.valueOf(curVersion[i]) < Integer.valueOf(latestVersion[i])) {
                isUpdate = true;
                break;
            }
        }
        // When the shared prefix is equal, a longer latest number counts as newer, so going from
        // 1.2 to 1.2.1 is an update while 1.2.1 to 1.2 is not.
        if (!isUpdate && latestVersion.length > curVersion.length) {
            isUpdate = true;
        }
        return isUpdate;
    }

    public static void showUpdateDialog(final Context context, final VersionInfo versionInfo) {
        ConfirmDialog dialog = new ConfirmDialog(context, "版本更新", versionInfo.content, true, 0,
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onResult(int tag, boolean confirm) {
                        if (confirm) {
                            ToastUtil.showShortToast(context, "正在为您下载最新版本");
                            downloadAndInstall(context, versionInfo);
                        } else {
                            // Declining a forced update (is_force "1") kills the app's own
                            // process; declining an optional one does nothing further.
                            if (TextUtils.equals(versionInfo.is_force, "1")) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    }
                }
        );
        dialog.show();
    }

    /**
     * The context must be a BaseActivity, and therefore an Activity, or these casts throw
     * ClassCastException. Both the download and the opening of the file run inside the task handed
     * to runThread.
     */
    private static void downloadAndInstall(final Context context, final VersionInfo versionInfo) {
        ((BaseActivity) context).runThread(TAG + "downloadApp", new Runnable() {
            @Override
            public void run() {
                File file = DownloadUtil.download((Activity) context, "673", ".apk", versionInfo.url);
                DownloadUtil.openFile((Activity) context, file);
            }
        });
    }

    /**
     * Each outcome of checkUpdate reports through one of these methods. Callers may pass a null
     * listener to ignore them.
     */
    public interface UpdateListener {
        void onUpdateAvailable(VersionInfo versionInfo);

        void onNoUpdate();
    }
}
