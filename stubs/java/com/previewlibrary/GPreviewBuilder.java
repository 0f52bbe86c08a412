/*
 * Stand-in for the picture preview library (com.previewlibrary): opens a preview screen (a
 * GPreviewActivity subclass) with the pictures, the one to show first, the indicator type and
 * whether to go full screen. No zoom-in animation from the thumbnails. Only what this app calls.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    /** How the preview shows which picture is on screen: dots, or "2/5". */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(@NonNull Class<?> className) {
        intent.setClass(activity, className);
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(@NonNull List<T> imgUrls) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGE_PATHS, new ArrayList<Parcelable>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(GPreviewActivity.KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(@NonNull IndicatorType type) {
        intent.putExtra(GPreviewActivity.KEY_TYPE, type.name());
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean isFullscreen) {
        intent.putExtra(GPreviewActivity.KEY_FULLSCREEN, isFullscreen);
        return this;
    }

    /** Opens the screen named by to(). */
    public void start() {
        // Without to() the intent names no screen and starting it throws, while the library falls
        // back to GPreviewActivity.
        activity.startActivity(intent);
    }
}
