/*
 * Downloads the area data from AREA_URL and saves the raw response text as a file in the app's
 * private files directory, where AreaDataManager later reads and parses it. A successful,
 * non-blank response overwrites the file and then clears AreaDataManager's cache so the next
 * lookup re-reads it. Failed requests and blank bodies leave any earlier file untouched, and
 * nothing is reported to the caller.
 */
package com.cd673.app.area;

import android.content.Context;

import com.cd673.app.http.HttpClient;
import com.cd673.app.http.ResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import zuo.biao.library.model.Parameter;

/**
 * 区域数据下载：从服务器取省/市/区数据(AreaResult)，保存为本地文件，供AreaDataManager读取
 */
public class AreaDataLoader {

    public static final String TAG = AreaDataLoader.class.getSimpleName();

    // 区域数据
    public static final String AREA_URL = "https://api.shop.example/v1/common/data/area";

    private static final String AREA_FILE_NAME = "area_data.json";

    /**
     * 区域数据文件路径
     */
    public static String getAreaDataPath(Context context) {
        // AreaDataManager reads from this same path, so the writer and the reader must agree on
        // this directory and file name.
        return context.getFilesDir().getAbsolutePath() + File.separator + AREA_FILE_NAME;
    }

    /**
     * 下载区域数据，成功后写入文件并让AreaDataManager重新读取；失败时保留原文件
     */
    public static void downloadAreaData(final Context context) {
        HttpClient.getInstance(context).request((List<Parameter>) null, AREA_URL, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String data) {
                // A blank body returns early so it never replaces a previously saved file.
                if (data == null || data.trim().isEmpty()) {
                    return;
                }
                FileOutputStream out = null;
                try {
                    // Opening the stream replaces earlier content; the text is written as UTF-8,
                    // the charset readFile decodes with.
                    out = new FileOutputStream(getAreaDataPath(context));
                    out.write(data.getBytes("UTF-8"));
                    out.flush();
                } catch (Exception e) {
                    // Returning here skips the cache clear below, so the manager keeps whatever it
                    // had already parsed.
                    return;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                        }
                    }
                }
                // Done only after the write completes: dropping the cached AreaResult makes the
                // next lookup parse the new file.
                AreaDataManager.getInstance().clear();
            }

            // Request failures are ignored; a previously saved file, if any, stays in use.
            @Override
            public void onFailure(int requestCode, int responseCode, String msg) {
            }

            @Override
            public String getTag() {
                return TAG;
            }
        });
    }
}
