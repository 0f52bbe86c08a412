/*
 * Stand-in for the picture preview library (com.previewlibrary): told by the image loader whether
 * a picture of the preview loaded. Only what this app calls.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
