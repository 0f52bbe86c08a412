/*
 * Stand-in for the picture preview library (com.previewlibrary): one picture handed to the
 * preview. Only what this app implements.
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    /** Where the thumbnail sits on screen; the stand-in preview does not animate from it. */
    Rect getBounds();

    String getVideoUrl();
}
