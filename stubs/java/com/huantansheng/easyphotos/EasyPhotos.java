/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos): the album builder. Picking photos
 * needs the device's gallery and camera, which are not here: start() opens nothing, so the caller
 * gets no pick (no result under "keyOfEasyPhotosResultPaths"). Only what this app calls.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * The activity, the camera flag and the engine are all ignored here.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder();
    }

    /** The album's settings; the stand-in keeps none, since it shows no album. */
    public static class AlbumBuilder {

        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setCleanMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setCount(int selectorMaxCount) {
            return this;
        }

        /** Would open the album for a result; here there is no gallery, so nothing opens. */
        public void start(int requestCode) {
        }
    }
}
