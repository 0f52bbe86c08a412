/*
 * Reads a whole asset file into memory in 1024-byte chunks and returns it as a string decoded with
 * the platform default charset. If opening or reading fails, the error is printed and whatever was
 * read so far is returned, an empty string when nothing was read.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
    public static String getJson(Context mContext, String fileName) {
        //将json数据变成字符串
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        try {
            //获取assets资源管理器
            AssetManager assetManager = mContext.getAssets();
            //通过管理器打开文件并读取
            InputStream inputStream = assetManager.open(fileName);
            BufferedInputStream bin = new BufferedInputStream(inputStream);
            int len =0;
            byte[] buffer = new byte[1024];
            while((len=bin.read(buffer))!=-1)
            {
                bs.write(buffer,0,len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bs.toString();
    }
}
