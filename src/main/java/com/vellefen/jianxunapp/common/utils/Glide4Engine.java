/*
 * Adapts Glide to the EasyPhotos ImageEngine interface through one lazily created shared instance,
 * and each method issues a Glide request bound to the given context.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {

    private static Glide4Engine instance = null;

    private Glide4Engine() {
    }

    /**
     * The second null check inside the lock keeps two racing first callers from creating two
     * instances.
     */
    public static Glide4Engine getInstance() {
        if (instance == null) {
            synchronized (Glide4Engine.class) {
                if (instance == null) {
                    instance = new Glide4Engine();
                }
            }
        }

        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context).load(photoPath).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        // Same request as loadPhoto: there is no asBitmap call, so Glide picks the decoding.
        Glide.with(context).load(gifPath).into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).load(gifPath).asGif().into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // Blocks the calling thread until a bitmap of the requested size is ready, and rethrows
        // load failures to the caller.
        return Glide.with(context).load(path).asBitmap().into(width, height).get();
    }
}
