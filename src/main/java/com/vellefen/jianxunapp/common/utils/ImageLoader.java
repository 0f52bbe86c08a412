/*
 * Wraps common Glide 3 requests for the UI: plain, fit-centre, rounded and circular loads into an
 * ImageView. It also clears Glide's disk cache on a worker thread and downloads an image to a PNG
 * file that is then registered with the system gallery. Each load goes through Glide.with on the
 * given Context, so it follows that context's lifecycle.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vellefen.jianxunapp.common.widget.GlideRoundTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoader {

    public static void with(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .into(view);
    }
    public static void withFit(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .into(view);
    }

    /**
     * object can be anything Glide.load accepts, and SPI is passed to GlideRoundTransform
     * unchanged.
     */
    public static void withRound(Context context, Object object, int SPI, ImageView view) {
        Glide.with(context)
                .load(object)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, SPI)})
                .into(view);
    }

    public interface ClearDiskCacheListener {
        public void onThreadSuccess();
    }

    /**
     * clearDiskCache must run off the main thread, hence the new thread. The listener is called on
     * that worker thread, so any UI work in it must be posted to the main thread, and a null
     * listener throws after the cache is cleared.
     */
    public static void clearCache(final Context context, final ClearDiskCacheListener diskCacheListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                diskCacheListener.onThreadSuccess();
            }
        }).start();
    }


    /**
     * Loads the URL as a bitmap; on success it writes a PNG named save_ plus the current
     * milliseconds, registers it with the gallery and shows a toast, and on load failure it shows
     * the failure toast.
     */
    public static void savePicture(final Context context, String url) {
        Glide.with(context).load(url)
                .asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                ToastUtils.showShortToast("保存失败");
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                File file = PathUtils.getPictureFile("save_"+System.currentTimeMillis()+".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // Gallery registration runs only after the file is closed; its own errors are
                    // caught inside insertImageToSystemGallery and never reach this catch.
                    insertImageToSystemGallery(context, file);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("保存失败");
                    return;
                }
                // This success toast is shown only when writing the file did not throw an IOException.
                ToastUtils.showShortToast("已保存到手机");
            }
        });
    }

    private static void insertImageToSystemGallery(Context context, File file) {
        try {
            // insertImage adds a copy to the MediaStore, and the scan broadcast asks the media
            // scanner to index the written file; an exception from either is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), "");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar centre-cropped, then wraps the bitmap in a RoundedBitmapDrawable set to
     * circular; avatarRes is the error image.
     */
    public static void circleImage(final Context context, final ImageView mImageView, String avatar, int avatarRes) {
        Glide.with(context).load(avatar)
                .asBitmap()
                .error(avatarRes)
                .centerCrop()
                .into(new BitmapImageViewTarget(mImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
