/*
 * Stand-in for the picture preview library (com.previewlibrary): the image loader the app gives
 * the preview (through ZoomMediaLoader) to show its pictures. Only what this app implements.
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget);

    void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget);

    void onStop(@NonNull Fragment context);

    void clearMemory(@NonNull Context c);
}
