/*
 * Routes app logging through android.util.Log behind two static switches. isShowLog silences every
 * logging method, and isNoUp picks error level when true and info level when false in all of them
 * except i, which always logs at info. Tags come from a string, a class or an object's runtime
 * class, or are fixed per method. LogIntent only builds a string.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 日志打印Log，如果要关闭日志，需要将isShowLog 改为false
 */
public class LogUtils {
    public static boolean isShowLog = true;
    public static boolean isNoUp = true;
    /**
     * A null className throws NullPointerException in the last branch.
     */
    public static void i(Object className, String msg) {
        if (!isShowLog)
            return;
        String tag;
        if (className instanceof String) {
            tag = (String) className;
        } else if (className instanceof Class) {
            Class cls = (Class) className;
            tag = cls.getSimpleName();
        } else {
            Class cls = className.getClass();
            tag = cls.getSimpleName();
        }
        // Long messages are split into 4000-character chunks, each tagged with the tag plus its
        // start offset; 9000 characters log as tag0, tag4000 and tag8000 with 4000, 4000 and 1000
        // characters.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length())
                    Log.i(tag + i, msg.substring(i, i + 4000));
                else
                    Log.i(tag + i, msg.substring(i, msg.length()));
            }
        } else {
            Log.i(tag, msg);
        }
    }

    public static void h(String msg){
        if (!isShowLog)
            return;
        if (isNoUp) {
            Log.e("HOOT", msg);
        } else {
            Log.i("HOOT", msg);
        }

    }

    public static void e(Object className, String msg) {
        if (!isShowLog)
            return;
        String tag;
        if (className instanceof String) {
            tag = (String) className;
        } else if (className instanceof Class) {
            Class cls = (Class) className;
            tag = cls.getSimpleName();
        } else {
            Class cls = className.getClass();
            tag = cls.getSimpleName();
        }
        if (isNoUp) {
            Log.e(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void Ao(String msg) {
        if (!isShowLog)
            return;
        if (isNoUp) {
            Log.e("Aooooooooo", msg);
        } else {
            Log.i("Aooooooooo", msg);
        }
    }

    public static void WSJ(Class classs, String msg) {
        if (!isShowLog)
            return;
        String aaa = "";
        if (classs.getSimpleName() != null) {
            aaa = classs.getSimpleName();
        } else {
            aaa = classs.getSimpleName();
        }
        if (isNoUp) {
            Log.e(aaa, msg);
        } else {
            Log.i(aaa, msg);
        }
    }

    /**
     * The prefix uses clazz's runtime class, so passing a Class object gives "Class"; isShowLog is
     * checked inside e and i.
     */
    public static void L(Object clazz, Object content) {
        if (clazz != null)
            content = clazz.getClass().getSimpleName() + "\t" + content;
        if (isNoUp) {
            e("AAA_SSS_AAA", "" + content);
        } else {
            i("AAA_SSS_AAA", "" + content);
        }
    }

    /**
     * Each pair is appended as key = value with no separator between pairs; a null intent or an
     * intent without extras gives an empty string.
     */
    public static String LogIntent(Intent intent) {
        StringBuilder builder = new StringBuilder();
        if (intent == null)
            return builder.toString();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return builder.toString();
        }
        for (String key : bundle.keySet()) {
            builder.append(key).append(" = ").append(bundle.get(key));
        }
        return builder.toString();
    }

}
