/*
 * Turns a Uri into a filesystem path for code that needs a File rather than a stream.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Uri 转本地文件路径：file:// 直接取路径，content:// 查媒体库的 DATA 列；取不到返回 null
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Only the DATA column is requested. A provider that does not expose it gives no
                // row or an index of -1, and both cases fall through to null. Exceptions thrown by
                // query are not caught here.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } finally {
                // Runs even on the early return above, so the cursor is always closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
