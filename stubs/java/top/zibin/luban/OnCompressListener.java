/*
 * Stand-in for Luban (top.zibin.luban): told when compression starts, of each file written, and of
 * a failure. Only what this app calls.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
