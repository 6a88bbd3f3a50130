/*
 * Holds the server path of an uploaded image and derives an image id from it: the last path
 * segment, cut at its first dot.
 */
package com.cd673.app.personalcenter.setting.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description ： 图片上传结果
 */

public class UploadImageResult implements Serializable {

    private String path;

    @JSONField(name = "path")
    public String getPath() {
        return path;
    }

    @JSONField(name = "path")
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Example: "img/2/abc.jpg" splits on "/" to the last part "abc.jpg", which splits on dots to
     * "abc". Gives an empty string when path is null or empty or nothing can be derived; any
     * exception is caught and printed, not thrown.
     */
    public String getImageId() {
        String imageId = "";
        try {
            if (!TextUtils.isEmpty(path)) {
                String[] split = path.split("/");
                // String.split drops trailing empty parts, so a path made only of slashes gives an
                // empty array, which this length check catches.
                if (split != null && split.length > 0) {
                    String fileName = split[split.length - 1];
                    if (!TextUtils.isEmpty(fileName)) {
                        // file name without its extension
                        String[] nameParts = fileName.split("\\.");
                        if (nameParts != null && nameParts.length > 0) {
                            // Takes the part before the first dot: "a.b.png" gives "a", and ".png"
                            // gives an empty id.
                            imageId = nameParts[0];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageId;
    }
}
