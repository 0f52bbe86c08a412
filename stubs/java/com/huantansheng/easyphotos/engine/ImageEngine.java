/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos): the image loader an album is given.
 * The stand-in album shows no pictures, so it never calls it. Only what this app implements.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, String photoPath, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}
