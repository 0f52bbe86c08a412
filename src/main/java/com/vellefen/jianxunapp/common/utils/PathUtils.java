/*
 * Builds File objects under the picture directory named by Config.CameraImgPath.
 */
package com.vellefen.jianxunapp.common.utils;

import com.vellefen.jianxunapp.common.Config;

import java.io.File;

/**
 * 本地存放路径
 */
public class PathUtils {

    /**
     * 图片保存目录（Config.CameraImgPath）下的文件，目录不存在时先建好
     */
    public static File getPictureFile(String fileName) {
        File dir = new File(Config.CameraImgPath);
        if (!dir.exists()) {
            // Only the directory is created here; the returned File need not exist yet.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
