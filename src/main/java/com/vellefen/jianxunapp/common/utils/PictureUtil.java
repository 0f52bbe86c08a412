/*
 * Prepares local images for upload as Base64 JPEG text.
 */
package com.vellefen.jianxunapp.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class PictureUtil {

    /** 长边超过这个像素就按 2 的倍数缩小后再上传 */
    private static final int MAX_SIDE = 1280;

    /**
     * 读本地图片，缩小后压成 JPEG 转 Base64；读不出图片返回 null
     */
    public static String bitmapToBase64(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels. For an
        // unreadable file both are -1, so the loop below does not run and the second decode
        // returns null.
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample until the long side fits. For 4000x3000 it tries 4000, then 2000,
        // then 1000, so sample is 4 and the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Pixels are freed right after compressing, and NO_WRAP keeps the Base64 text on one line.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
